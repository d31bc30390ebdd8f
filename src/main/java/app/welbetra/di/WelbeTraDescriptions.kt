/*
 * Maps a content type, plus an optional media type, to a localized one-line description for a
 * learning item. The description starts empty, and only the matching branch fills it. contentSize
 * means something different per branch: an image count, a value passed to the media-duration
 * helper, or a number formatted into document strings. loId and entityId are used only in the log
 * line for an unhandled media type.
 */
package app.welbetra.di

import android.content.Context
import app.util.getMediaDuration
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.core.ui.R
import logging.Logger2

object WelbeTraDescriptions {
    fun getDescription(
        context: Context, type: WelbeTraType,
        mediaType: WelbeTraType?, loId: String, entityId: String, contentSize: Int
    ): String {
        // Any type with no branch below returns this empty string unchanged.
        var description = ""

        when (type) {
            WelbeTraType.LO_LEARNING_CONTENT, WelbeTraType.LO_ASSETTED_MEDIA -> {
                // mediaType is nullable; null reaches the else branch, which logs and leaves the
                // description empty.
                when (mediaType) {
                    WelbeTraType.IMAGE -> description = context.getString(R.string.learning_object_image)
                    // The plural string is used only for more than one image: contentSize 3 gives
                    // the plural text with 3, while 1, 0 or a negative value give the singular
                    // text.
                    WelbeTraType.ALBUM -> description = if (contentSize > 1)
                        context.getString(R.string.learning_object_images, contentSize)
                    else
                        context.getString(R.string.learning_object_image)

                    // For these types contentSize goes to getMediaDuration rather than being used
                    // as a count.
                    WelbeTraType.IMG_MASH_UP,
                    WelbeTraType.VIDEO, WelbeTraType.AUDIO -> description =
                        getMediaDuration(context, contentSize)

                    // PDF, Word and note items share one string with contentSize as its argument;
                    // spreadsheets and presentations use their own strings below.
                    WelbeTraType.DOCUMENT_PDF, WelbeTraType.DOCUMENT_WORD,
                    WelbeTraType.NOTE -> description =
                            context.getString(R.string.learning_object_docx_description, contentSize)

                    WelbeTraType.DOCUMENT_XLS ->
                        description =
                            context.getString(R.string.learning_object_xls_description, contentSize)

                    WelbeTraType.DOCUMENT_PPT ->
                        description =
                            context.getString(R.string.learning_object_ppt_description, contentSize)

                    // All embedded or linked web content gets one shared description, whatever its
                    // source.
                    WelbeTraType.EMBED, WelbeTraType.SLIDESHARE, WelbeTraType.BRAINSHARK, WelbeTraType.LINK, WelbeTraType.SWF, WelbeTraType.YOUTUBE, WelbeTraType.IFRAME, WelbeTraType.PREZI ->
                        description = context.getString(R.string.learning_object_lo_embedd_content)

                    WelbeTraType.ARCHIVE -> description = context.getString(R.string.learning_object_scorm)

                    else -> Logger2.log("Presenter Not subtitle, $mediaType, $loId, $entityId")
                }
            }
            // Poll and embed descriptions come from other modules' resource classes, so their ids
            // must exist in those modules.
            WelbeTraType.TEXT_POLL -> description =
                    context.getString(R.string.learning_object_text_feedback_description)

            WelbeTraType.POLL_WRAPPER -> description =
                    context.getString(com.caltavik.content.R.string.learning_object_poll_description)

            // Two types share this branch, and the inner check picks the text or image string.
            WelbeTraType.QUIZ_TEXT_MCQ, WelbeTraType.QUIZ_IMAGE_MCQ -> description =
                context.getString(
                    if (type == WelbeTraType.QUIZ_TEXT_MCQ)
                        R.string.learning_object_mcq_description
                    else
                        R.string.learning_object_mci_description
                )

            WelbeTraType.QUIZ_TRUE_FALSE -> description =
                    context.getString(R.string.learning_object_true_false_description)

            WelbeTraType.QUIZ_GUESS_WORD -> description =
                    context.getString(R.string.learning_object_hangman_description)

            WelbeTraType.QUIZ_TEXT_ANSWER -> description =
                    context.getString(R.string.learning_object_text_description)

            WelbeTraType.QUIZ_TEXT_MIXMATCH, WelbeTraType.QUIZ_IMAGE_MIXMATCH -> description =
                context.getString(
                    if (type == WelbeTraType.QUIZ_TEXT_MIXMATCH)
                        R.string.learning_object_mix_match_description
                    else
                        R.string.learning_object_image_mix_match_description
                )

            WelbeTraType.QUIZ_LOCATION_ON_MAP -> description =
                    context.getString(R.string.learning_object_map_description)

            WelbeTraType.LO_EMBED -> description =
                    context.getString(com.caltavik.widgets.R.string.learning_object_lo_embedd)

            WelbeTraType.LO_SYNDICATE -> description = context.getString(R.string.learning_object_lo_syndicate)
            else -> {}
        }

        return description
    }
}
