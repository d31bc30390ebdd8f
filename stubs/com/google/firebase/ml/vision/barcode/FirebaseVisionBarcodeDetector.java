// Stand-in for legacy Firebase ML Vision's barcode detector (not served; its on-device model can't run here): it reads the codes in a frame with ZXing's decoders.
package com.google.firebase.ml.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseVisionBarcodeDetector implements Closeable {

    private final FirebaseVisionBarcodeDetectorOptions options;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public FirebaseVisionBarcodeDetector(FirebaseVisionBarcodeDetectorOptions options) {
        this.options = options;
    }

    /** Finds the codes in the image, off the caller's thread: its luminance plane (NV21's first plane) is decoded. */
    public Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {
        return Tasks.call(executor, () -> detect(image));
    }

    /**
     * Ignores the detector's format options and the frame's rotation, and returns at most one
     * code, whereas the Firebase detector keeps to the requested formats, takes rotation into
     * account and lists every code it finds.
     */
    private static List<FirebaseVisionBarcode> detect(FirebaseVisionImage image) {
        int width = image.getMetadata().getWidth();
        int height = image.getMetadata().getHeight();
        ByteBuffer buffer = image.getBuffer().duplicate();
        buffer.rewind();
        byte[] luminance = new byte[width * height];
        buffer.get(luminance, 0, Math.min(luminance.length, buffer.remaining()));
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(bitmap, hints);
            return Collections.singletonList(new FirebaseVisionBarcode(result.getText()));
        } catch (NotFoundException e) {
            return Collections.emptyList();
        }
    }

    @Override
    public void close() {
        executor.shutdown();
    }
}
