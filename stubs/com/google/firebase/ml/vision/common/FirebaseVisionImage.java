// Stand-in for legacy Firebase ML Vision's FirebaseVisionImage (not served): a camera frame handed to a detector.
package com.google.firebase.ml.vision.common;

import java.nio.ByteBuffer;

public class FirebaseVisionImage {

    private final ByteBuffer buffer;
    private final FirebaseVisionImageMetadata metadata;

    private FirebaseVisionImage(ByteBuffer buffer, FirebaseVisionImageMetadata metadata) {
        this.buffer = buffer;
        this.metadata = metadata;
    }

    public static FirebaseVisionImage fromByteBuffer(ByteBuffer byteBuffer, FirebaseVisionImageMetadata metadata) {
        return new FirebaseVisionImage(byteBuffer, metadata);
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public FirebaseVisionImageMetadata getMetadata() {
        return metadata;
    }
}
