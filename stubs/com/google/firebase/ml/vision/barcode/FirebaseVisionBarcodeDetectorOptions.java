// Stand-in for legacy Firebase ML Vision's FirebaseVisionBarcodeDetectorOptions (not served): the formats a detector looks for.
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcodeDetectorOptions {

    /**
     * Never read by this stub's detector, while Firebase ML looks only for these formats.
     */
    private final int[] formats;

    FirebaseVisionBarcodeDetectorOptions(int[] formats) {
        this.formats = formats;
    }

    public static class Builder {

        private int[] formats = {FirebaseVisionBarcode.FORMAT_ALL_FORMATS};

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = new int[moreFormats.length + 1];
            formats[0] = format;
            System.arraycopy(moreFormats, 0, formats, 1, moreFormats.length);
            return this;
        }

        public FirebaseVisionBarcodeDetectorOptions build() {
            return new FirebaseVisionBarcodeDetectorOptions(formats);
        }
    }
}
