// Stand-in for Android-Image-Cropper's CropImageActivity (not served): with no crop window, it keeps the whole picture and returns it as a JPEG file in the cache.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        try (InputStream in = getContentResolver().openInputStream(request.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IllegalArgumentException("Not an image: " + request.getData());
            }
            File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, request.getIntExtra(CropImage.EXTRA_QUALITY, 90), os);
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        } catch (Exception e) {
            // This error result carries no intent, so the cause is lost; the library returns the
            // exception inside its ActivityResult.
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE);
        }
        finish();
    }
}
