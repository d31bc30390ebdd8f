package app.upload3

import com.caltavik.android.database.entities.content.Media

/**
 * The outcome of one supporting-document upload: the converted media, or an error message.
 */
sealed class UploadResult {
    data class Success(val media: Media) : UploadResult()
    data class Error(val message: String) : UploadResult()
}
