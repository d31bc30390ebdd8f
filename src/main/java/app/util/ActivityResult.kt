package app.util

import android.content.Intent

/**
 * One onActivityResult call, as ActivityResultRelay passes it on.
 */
data class ActivityResult(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
)
