/*
 * Builds the one-line subtitle for a content item from its media type and a count or duration, and
 * can bind it to a TextView along with its download status. bindSubtitle calls buildSubtitle
 * first, then either appends a status word or sets the trailing offline icon. In every other case
 * it clears the compound drawables, so an icon set by an earlier call does not remain.
 */
package app.quaranex

import android.content.Context
import android.widget.TextView
import app.download.db.DownloadState
import logging.Logger2
import app.util.MediaDurationFormatter
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enums.MediaType

object SubtitleFormatter {

    fun buildSubtitle(
        context: Context,
        mediaType: MediaType?,
        loId: String,
        entityId: String,
        duration: Int
    ): String {
        // The meaning of duration depends on the type: a picture count for albums, a playing
        // length for video, audio and mash-ups, and a format argument for the document strings.
        return when (mediaType) {
            MediaType.IMAGE -> context.getString(R.string.learning_object_image)
            MediaType.ALBUM -> {
                // An album with 1 or fewer pictures reads as a single image; an album with 5 gives
                // the plural string filled with 5.
                if (duration > 1) {
                    context.getString(R.string.learning_object_images, duration)
                } else {
                    context.getString(R.string.learning_object_image)
                }
            }

            MediaType.VIDEO, MediaType.AUDIO, MediaType.IMG_MASH_UP -> {
                MediaDurationFormatter.formatMediaDuration(context, duration)
            }

            MediaType.YOUTUBE, MediaType.IFRAME, MediaType.EMBED, MediaType.SLIDESHARE, MediaType.BRAINSHARK, MediaType.SWF, MediaType.PREZI -> {
                context.getString(R.string.learning_object_lo_embedd_content)
            }

            MediaType.DOCUMENT_PDF,
            MediaType.DOCUMENT_WORD,
            MediaType.NOTE -> {
                context.getString(R.string.learning_object_docx_description, duration)
            }

            MediaType.DOCUMENT_XLS -> {
                context.getString(R.string.learning_object_xls_description, duration)
            }

            MediaType.DOCUMENT_PPT -> {
                context.getString(R.string.learning_object_ppt_description, duration)
            }

            MediaType.ARCHIVE -> {
                context.getString(R.string.learning_object_scorm)
            }

            else -> {
                // Unlisted or null types are logged with both ids and give an empty subtitle.
                Logger2.log("Presenter Not subtitle, $mediaType, $loId, $entityId")
                ""
            }
        }
    }

    // Appends the download state to the subtitle and shows the offline icon once the content is saved.
    fun bindSubtitle(
        context: Context,
        textView: TextView,
        mediaType: MediaType?,
        loId: String,
        entityId: String,
        duration: Int,
        downloadState: DownloadState?,
        contentOfflineAvailable: Boolean = false
    ): String {
        var retValue = buildSubtitle(context, mediaType, loId, entityId, duration)
        // The offline icon needs both a SUCCESS state and the caller's flag. SUCCESS alone, with
        // the default false, falls through to the last branch and shows no icon.
        if (downloadState == DownloadState.SUCCESS && contentOfflineAvailable) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_offline, 0)
        } else if (downloadState == DownloadState.PROGRESS) {
            // A status word is joined with one space. For example, subtitle S in the PROGRESS
            // state becomes S followed by a space and the saving string, and the icon is cleared.
            retValue = "$retValue ${context.getString(R.string.saving)}"
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else if (downloadState == DownloadState.QUEUED) {
            retValue = "$retValue ${context.getString(R.string.queued)}"
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else if (downloadState == DownloadState.PAUSED) {
            retValue = "$retValue ${context.getString(R.string.paused)}"
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else if (downloadState == DownloadState.WAITING_FOR_WIFI) {
            retValue = "$retValue ${context.getString(R.string.waiting_for_wifi)}"
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        return retValue
    }
}
