/*
 * Turns a learning object's type into a localized subtitle string. Learning-content and
 * assetted-media items are described by their subtype. For these, count serves as an image count,
 * as the value given to the media duration formatter, or as a string format argument. Quiz, poll,
 * embed and syndicate types map to fixed strings. Any type or subtype not matched yields an empty
 * string. Only an unmatched subtype is logged.
 */
package learning

import android.content.Context
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.core.ui.R
import logging.Logger
import app.util.MediaDurationFormatter

/**
 * Holds no state; getSubtitle depends only on its arguments and the context's resources.
 */
object WelbeTraSubtitles {
    /**
     * Builds the subtitle of a learning object. Content and assetted media items are
     * described by their [subType]; every other item by its own [type].
     */
    fun getSubtitle(
        context: Context,
        type: WelbeTraType,
        subType: WelbeTraType?,
        loId: String,
        entityId: String,
        count: Int
    ): String {
        // Stays empty when no branch assigns it, so callers get "" for unknown types.
        var subtitle = ""
        when (type) {
            // Here the subtype decides the text; a null subType matches none of the cases and
            // falls to the logging branch.
            WelbeTraType.LO_LEARNING_CONTENT, WelbeTraType.LO_ASSETTED_MEDIA -> when (
                subType
            ) {
                // A count of 3 gives the plural images string formatted with 3; a count of 1, 0 or
                // below gives the singular image string.
                WelbeTraType.ALBUM -> subtitle = if (count > 1) {
                    context.getString(
                        R.string.learning_object_images, count
                    )
                } else {
                    context.getString(R.string.learning_object_image)
                }

                // The count is handed to the formatter as a duration, not as an item count.
                WelbeTraType.AUDIO, WelbeTraType.VIDEO, WelbeTraType.IMG_MASH_UP -> subtitle =
                    MediaDurationFormatter.formatMediaDuration(context, count)

                WelbeTraType.IMAGE -> subtitle = context.getString(R.string.learning_object_image)
                WelbeTraType.ARCHIVE -> subtitle = context.getString(R.string.learning_object_scorm)
                WelbeTraType.LINK, WelbeTraType.YOUTUBE, WelbeTraType.EMBED, WelbeTraType.BRAINSHARK, WelbeTraType.SLIDESHARE, WelbeTraType.IFRAME, WelbeTraType.PREZI, WelbeTraType.SWF -> subtitle =
                    context.getString(R.string.learning_object_lo_embedd_content)

                // Word, PDF and note items share one description, with count as its format
                // argument.
                WelbeTraType.DOCUMENT_WORD, WelbeTraType.DOCUMENT_PDF, WelbeTraType.NOTE -> subtitle =
                    context.getString(R.string.learning_object_docx_description, count)

                WelbeTraType.DOCUMENT_PPT -> subtitle =
                    context.getString(R.string.learning_object_ppt_description, count)

                WelbeTraType.DOCUMENT_XLS -> subtitle =
                    context.getString(R.string.learning_object_xls_description, count)

                else -> {
                    // Logs the unmatched subtype with loId and entityId, which are used nowhere
                    // else; the subtitle stays empty.
                    Logger.log(
                        "Presenter Not subtitle, " + subType + ", " + loId + ", " + entityId
                    )
                }
            }

            WelbeTraType.QUIZ_TEXT_ANSWER -> subtitle =
                context.getString(R.string.learning_object_text_description)
            WelbeTraType.QUIZ_TEXT_MCQ -> subtitle =
                context.getString(R.string.learning_object_mcq_description)

            WelbeTraType.QUIZ_IMAGE_MCQ -> subtitle =
                context.getString(R.string.learning_object_mci_description)
            WelbeTraType.QUIZ_TEXT_MIXMATCH -> subtitle =
                context.getString(R.string.learning_object_mix_match_description)
            WelbeTraType.QUIZ_IMAGE_MIXMATCH -> subtitle =
                context.getString(R.string.learning_object_image_mix_match_description)
            WelbeTraType.QUIZ_GUESS_WORD -> subtitle =
                context.getString(R.string.learning_object_hangman_description)
            WelbeTraType.QUIZ_TRUE_FALSE -> subtitle =
                context.getString(R.string.learning_object_true_false_description)
            WelbeTraType.QUIZ_LOCATION_ON_MAP -> subtitle =
                context.getString(R.string.learning_object_map_description)

            // This string comes from a different module's resources than most of the others.
            WelbeTraType.LO_EMBED -> subtitle =
                context.getString(com.caltavik.widgets.R.string.learning_object_lo_embedd)
            WelbeTraType.TEXT_POLL -> subtitle =
                context.getString(R.string.learning_object_text_feedback_description)

            WelbeTraType.LO_SYNDICATE -> subtitle =
                context.getString(R.string.learning_object_lo_syndicate)

            WelbeTraType.POLL_WRAPPER -> subtitle =
                context.getString(com.caltavik.content.R.string.learning_object_poll_description)
            else -> {}
        }
        // Returns the matched text or the empty default; unmatched outer types fall through
        // silently, with no log.
        return subtitle
    }
}
