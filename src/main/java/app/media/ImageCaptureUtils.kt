/*
 * Helpers for getting an image from the camera or the gallery. Camera capture first creates an
 * empty timestamped JPEG file in the app's external pictures directory and hands its FileProvider
 * URI to the camera app. The file is returned so the caller can read it once the result arrives.
 * Gallery picks and other URIs are rewritten into a new file of the same kind as a full-quality
 * JPEG.
 */
package app.media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun startCamera(fragment: Fragment): File? {
    return captureToNewFile(fragment)
}

@Throws(IOException::class)
fun createImageFile(activity: Activity): File {
    // Create an image file name
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
    val imageFileName = "JPEG_${timeStamp}_"
    val storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

    // createTempFile adds a unique part between the prefix and the suffix, so two captures in the
    // same second still get distinct files.
    return File.createTempFile(
        imageFileName, /* prefix */
        ".jpg", /* suffix */
        storageDir      /* directory */
    )
}

fun captureToNewFile(fragment: Fragment): File? {
    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    // If the file can't be created this yields null, and then no camera is launched and null is
    // returned.
    val tempFile = try {
        createImageFile(fragment.requireActivity())
    } catch (e: IOException) {
        null
    }

    // The camera app only gets launched when a target file could be created
    tempFile?.also { file ->
        cameraIntent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(
                fragment.requireContext(),
                "com.example.app.fileprovider",
                file
            )
        )
        // The result is delivered to this fragment's onActivityResult with request code 1100,
        // while gallery picks use 1101.
        fragment.startActivityForResult(cameraIntent, 1100)
    }

    return tempFile
}

fun startGalleryPick(fragment: Fragment) {
    val galleryIntent = Intent(
        Intent.ACTION_PICK,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    )
    fragment.startActivityForResult(galleryIntent, 1101)
}


@Throws(FileNotFoundException::class)
fun convertUriToJpeg(activity: Activity, fileUri: Uri): File {

    val bitmap = try {
        MediaStore.Images.Media.getBitmap(activity.contentResolver, fileUri)
    } catch (e: IOException) {
        throw FileNotFoundException()
    }

    try {
        val file = createImageFile(activity)
        val outputStream: FileOutputStream
        outputStream = FileOutputStream(file, false)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        outputStream.flush()
        outputStream.close()
        return file
    } catch (e: IOException) {
        throw FileNotFoundException()
    }
}
