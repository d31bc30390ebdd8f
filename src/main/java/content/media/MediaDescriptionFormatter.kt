/*
 * Builds a localized description for a media item from its type and contentParts, using strings
 * resolved from the TextView's context. Images get a fixed label. Albums get a count. Video and
 * audio get a duration text. Documents pass contentParts into a type-specific format. Any other
 * type yields an empty string.
 */
package content.media

import android.content.Context
import android.widget.TextView
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.vos.content.media.MediaVo
import com.caltavik.core.ui.R
import app.util.MediaDurationFormatter

object MediaDescriptionFormatter {

    fun getMediaDescription(mediaVo: MediaVo, textView: TextView): String {
        val context = textView.context
        return when (mediaVo.type) {
            MediaType.IMAGE -> {
                context.getString(R.string.learning_object_image)
            }
            MediaType.ALBUM -> {
                // Only counts above one use the plural format: 3 becomes learning_object_images
                // with 3, while 1 or 0 falls back to the single-image label.
                if (mediaVo.contentParts > 1)
                    context.getString(R.string.learning_object_images, mediaVo.contentParts)
                else
                    context.getString(R.string.learning_object_image)
            }
            MediaType.VIDEO, MediaType.AUDIO -> {
                // For these two types, contentParts is passed to the duration formatter rather
                // than used as a count.
                describeContentParts(mediaVo, context)
            }
            MediaType.DOCUMENT_PDF, MediaType.DOCUMENT_WORD -> {
                // PDF and Word share one format string; only XLS and PPT have their own.
                context.getString(R.string.learning_object_docx_description, mediaVo.contentParts)
            }
            MediaType.DOCUMENT_XLS -> {
                context.getString(R.string.learning_object_xls_description, mediaVo.contentParts)
            }
            MediaType.DOCUMENT_PPT -> {
                context.getString(R.string.learning_object_ppt_description, mediaVo.contentParts)
            }
            else -> ""
        }
    }

    private fun describeContentParts(mediaVo: MediaVo, context: Context): String {
        return MediaDurationFormatter.formatMediaDuration(context, mediaVo.contentParts)
    }
}
