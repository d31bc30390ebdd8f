// Stand-in for legacy Firebase ML Vision's FirebaseVisionImageMetadata (not served): format, size and rotation of a frame.
package com.google.firebase.ml.vision.common;

/**
 * Format and rotation are stored but have no getters here, unlike the Firebase class, which offers
 * getFormat and getRotation.
 */
public class FirebaseVisionImageMetadata {

    private final int format;
    private final int width;
    private final int height;
    private final int rotation;

    FirebaseVisionImageMetadata(int format, int width, int height, int rotation) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {

        private int format;
        private int width;
        private int height;
        private int rotation;

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public FirebaseVisionImageMetadata build() {
            return new FirebaseVisionImageMetadata(format, width, height, rotation);
        }
    }
}
