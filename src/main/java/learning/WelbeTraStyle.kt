/*
 * Maps a content type to a bundle of Android resource ids (an icon background colour, a thumbnail
 * drawable, a name string and an optional placeholder drawable) that the UI can use to draw it.
 * Each data subclass of the sealed class is one visual style whose constructor defaults hold its
 * resource ids. The companion's styleFor picks a subclass from the primary type, and for container
 * types from the secondary type and content type too. Each call builds a new instance, and because
 * the subclasses are data classes, two styles built with the same ids compare equal.
 */
package learning

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.ContentObject.ContentType
import com.caltavik.core.ui.R

/**
 * The three open properties are overridden by every subclass with the same values it forwards
 * here, so reading them through the base type or the subclass gives the same ids. placeholderIcon
 * is not open and is fixed per subclass through the super call; subclasses that pass no fourth
 * argument leave it null, so callers must handle a missing placeholder.
 */
sealed class WelbeTraStyle(@ColorRes open val iconBackgroundColor: Int, @DrawableRes open val thumb: Int, @StringRes open val name: Int, @DrawableRes val placeholderIcon: Int? = null) {

    /**
     * Each subclass's defaults can be replaced through its constructor, but the placeholder passed
     * to the base class stays fixed whatever arguments are given.
     */
    data class XLS(@param:ColorRes override val iconBackgroundColor: Int = R.color.learning_object_xls, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_learning_object_xls, @param:StringRes override val name: Int = com.caltavik.widgets.R.string.learning_object_xls) : WelbeTraStyle(iconBackgroundColor, thumb, name, com.caltavik.widgets.R.drawable.ic_placeholder_xls)

    data class PPT(@param:ColorRes override val iconBackgroundColor: Int = R.color.learning_object_ppt, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_learning_object_ppt, @param:StringRes override val name: Int = com.caltavik.widgets.R.string.learning_object_ppt) : WelbeTraStyle(iconBackgroundColor, thumb, name, com.caltavik.widgets.R.drawable.ic_placeholder_ppt)

    data class PDF(@param:ColorRes override val iconBackgroundColor: Int = R.color.learning_object_pdf, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_learning_object_pdf, @param:StringRes override val name: Int = com.caltavik.widgets.R.string.learning_object_pdf) : WelbeTraStyle(iconBackgroundColor, thumb, name, com.caltavik.widgets.R.drawable.ic_placeholder_pdf)

    data class DOC(@param:ColorRes override val iconBackgroundColor: Int = R.color.learning_object_doc, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_learning_object_doc, @param:StringRes override val name: Int = com.caltavik.widgets.R.string.learning_object_doc) : WelbeTraStyle(iconBackgroundColor, thumb, name, com.caltavik.widgets.R.drawable.ic_placeholder_doc)

    /**
     * ZIP reuses SCORM's background colour and thumbnail and differs only in its name string;
     * neither of them has a placeholder.
     */
    data class ZIP(@param:ColorRes override val iconBackgroundColor: Int = R.color.learning_object_scorm, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_learning_object_scorm, @param:StringRes override val name: Int = com.caltavik.widgets.R.string.learning_object_zip) : WelbeTraStyle(iconBackgroundColor, thumb, name)

    /**
     * Unlike most styles, SCORM takes its name string from the core UI resources rather than the
     * widgets module.
     */
    data class SCORM(@param:ColorRes override val iconBackgroundColor: Int = R.color.learning_object_scorm, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_learning_object_scorm, @param:StringRes override val name: Int = R.string.learning_object_scorm) : WelbeTraStyle(iconBackgroundColor, thumb, name)

    data class POLL(@param:ColorRes override val iconBackgroundColor: Int = R.color.learning_object_poll, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_learning_object_poll, @param:StringRes override val name: Int = com.caltavik.widgets.R.string.learning_object_poll) : WelbeTraStyle(iconBackgroundColor, thumb, name)

    data class QUIZ(@param:ColorRes override val iconBackgroundColor: Int = R.color.learning_object_quiz, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_learning_object_quiz, @param:StringRes override val name: Int = com.caltavik.widgets.R.string.learning_object_quiz) : WelbeTraStyle(iconBackgroundColor, thumb, name)

    data class HANDOUT(@param:ColorRes override val iconBackgroundColor: Int = R.color.learning_object_handout, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_learning_object_handout, @param:StringRes override val name: Int = com.caltavik.widgets.R.string.learning_object_handout) : WelbeTraStyle(iconBackgroundColor, thumb, name)

    data class LO_EMBEDD(@param:ColorRes override val iconBackgroundColor: Int = R.color.learning_object_lo_embedd, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_learning_object_embedd, @param:StringRes override val name: Int = com.caltavik.widgets.R.string.learning_object_lo_embedd) : WelbeTraStyle(iconBackgroundColor, thumb, name, com.caltavik.widgets.R.drawable.ic_placeholder_embed)

    /**
     * RANDOMIZE uses the locked-state icon colour and an empty name string, so it shows no label
     * text.
     */
    data class RANDOMIZE(@param:ColorRes override val iconBackgroundColor: Int = R.color.learning_object_locked_state_icon_color, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_learning_object_randomize, @param:StringRes override val name: Int = R.string.empty) : WelbeTraStyle(iconBackgroundColor, thumb, name)

    /**
     * This style draws an attachment icon and takes its name string from the PDF style.
     */
    data class EMAIL_TASK_PENDING_ATTACHMENT(@param:ColorRes override val iconBackgroundColor: Int = com.caltavik.widgets.R.color.voice_over_ppt_draft, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_attachment, @param:StringRes override val name: Int = com.caltavik.widgets.R.string.learning_object_pdf) : WelbeTraStyle(iconBackgroundColor, thumb, name)

    /**
     * SYNDICATE_LO has the same thumbnail, name and embed placeholder as LINK and differs only in
     * its background colour.
     */
    data class SYNDICATE_LO(@param:ColorRes override val iconBackgroundColor: Int = R.color.learning_object_syndicate_lo, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_learning_object_link, @param:StringRes override val name: Int = com.caltavik.widgets.R.string.learning_object_link) : WelbeTraStyle(iconBackgroundColor, thumb, name, com.caltavik.widgets.R.drawable.ic_placeholder_embed)

    data class LO_MCQTEXTPOLL(@param:ColorRes override val iconBackgroundColor: Int = R.color.learning_object_text_feedback, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_learning_object_feedback, @param:StringRes override val name: Int = com.caltavik.widgets.R.string.learning_object_text_feedback) : WelbeTraStyle(iconBackgroundColor, thumb, name)

    /**
     * IMAGE and ALBUM share colour, thumbnail and name, so only the placeholder tells them apart:
     * IMAGE has one, ALBUM has none.
     */
    data class IMAGE(@param:ColorRes override val iconBackgroundColor: Int = R.color.learning_object_image, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_learning_object_album, @param:StringRes override val name: Int = R.string.learning_object_image) : WelbeTraStyle(iconBackgroundColor, thumb, name, com.caltavik.widgets.R.drawable.ic_placeholder_image)

    data class VIDEO(@param:ColorRes override val iconBackgroundColor: Int = R.color.learning_object_video, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_learning_object_video, @param:StringRes override val name: Int = com.caltavik.widgets.R.string.learning_object_video) : WelbeTraStyle(iconBackgroundColor, thumb, name, com.caltavik.widgets.R.drawable.ic_placeholder_video)

    data class AUDIO(@param:ColorRes override val iconBackgroundColor: Int = R.color.learning_object_audio, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_learning_object_audio, @param:StringRes override val name: Int = com.caltavik.widgets.R.string.learning_object_audio) : WelbeTraStyle(iconBackgroundColor, thumb, name, com.caltavik.widgets.R.drawable.ic_placeholder_audio)

    data class ALBUM(@param:ColorRes override val iconBackgroundColor: Int = R.color.learning_object_image, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_learning_object_album, @param:StringRes override val name: Int = R.string.learning_object_image) : WelbeTraStyle(iconBackgroundColor, thumb, name)

    data class LINK(@param:ColorRes override val iconBackgroundColor: Int = R.color.learning_object_link, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_learning_object_link, @param:StringRes override val name: Int = com.caltavik.widgets.R.string.learning_object_link) : WelbeTraStyle(iconBackgroundColor, thumb, name, com.caltavik.widgets.R.drawable.ic_placeholder_embed)

    data class TEXT(@param:ColorRes override val iconBackgroundColor: Int = R.color.learning_object_text, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_learning_object_text, @param:StringRes override val name: Int = com.caltavik.widgets.R.string.learning_object_text) : WelbeTraStyle(iconBackgroundColor, thumb, name, com.caltavik.widgets.R.drawable.ic_placeholder_txt)

    /**
     * UNKNOWN is what both fallback branches of styleFor return, so any type without its own case
     * gets these ids.
     */
    data class UNKNOWN(@param:ColorRes override val iconBackgroundColor: Int = R.color.learning_object_unknown, @param:DrawableRes override val thumb: Int = com.caltavik.widgets.R.drawable.ic_learning_object_scorm, @param:StringRes override val name: Int = com.caltavik.widgets.R.string.learning_object_pdf) : WelbeTraStyle(iconBackgroundColor, thumb, name)

    companion object {
        /**
         *   Container types (LO_ASSETTED_MEDIA, LO_LEARNING_CONTENT) are styled by their secondary type
         */
        fun styleFor(type: WelbeTraType, secondaryType: WelbeTraType?, contentType: ContentType? = null): WelbeTraStyle = when (type) {
            // Only these two container types look at secondaryType and contentType. Every other
            // branch ignores them, and a null secondaryType here falls through to UNKNOWN.
            WelbeTraType.LO_ASSETTED_MEDIA, WelbeTraType.LO_LEARNING_CONTENT ->
                when (secondaryType) {
                    WelbeTraType.IMAGE -> IMAGE()
                    WelbeTraType.ALBUM -> ALBUM()
                    // An IMG_MASH_UP is drawn as a video, not as an image or album.
                    WelbeTraType.VIDEO, WelbeTraType.IMG_MASH_UP -> VIDEO()

                    WelbeTraType.AUDIO -> AUDIO()

                    WelbeTraType.DOCUMENT_XLS -> XLS()
                    WelbeTraType.DOCUMENT_PDF -> PDF()
                    WelbeTraType.DOCUMENT_PPT -> PPT()
                    // Notes share the Word document style.
                    WelbeTraType.DOCUMENT_WORD, WelbeTraType.NOTE -> DOC()
                    WelbeTraType.HANDOUT -> HANDOUT()
                    // An archive is drawn as ZIP only when contentType is OTHER or EXTERNAL_FILE.
                    // Any other value, including the default null, gives SCORM. For example,
                    // styleFor(LO_ASSETTED_MEDIA, ARCHIVE) with no contentType returns SCORM(),
                    // while passing ContentType.OTHER returns ZIP().
                    WelbeTraType.ARCHIVE -> if (arrayOf(ContentType.OTHER,ContentType.EXTERNAL_FILE).none { it==contentType }) SCORM() else ZIP()

                    // These seven link and embed kinds all share the LINK style and its embed
                    // placeholder.
                    WelbeTraType.LINK, WelbeTraType.IFRAME, WelbeTraType.EMBED,
                    WelbeTraType.YOUTUBE, WelbeTraType.PREZI, WelbeTraType.SLIDESHARE, WelbeTraType.BRAINSHARK -> LINK()

                    WelbeTraType.TEXT -> TEXT()

                    // An email task's pending attachment is only recognised when it is the
                    // secondary type of a container.
                    WelbeTraType.EMAIL_TASK_PENDING_ATTACHMENT -> EMAIL_TASK_PENDING_ATTACHMENT()

                    else -> UNKNOWN()
                }


            // From here on, the primary type alone picks the style, so the same secondaryType has
            // no effect outside the container branch.
            WelbeTraType.LO_EMBED -> LO_EMBEDD()

            WelbeTraType.LO_RANDOMIZE -> RANDOMIZE()

            WelbeTraType.LO_SYNDICATE -> SYNDICATE_LO()

            // A poll is matched only as POLL_WRAPPER, while TEXT_POLL below gets its own
            // text-feedback style.
            WelbeTraType.POLL_WRAPPER -> POLL()

            WelbeTraType.TEXT_POLL -> LO_MCQTEXTPOLL()

            // All eight quiz variants share one QUIZ style. A quiz type that is not listed here
            // falls to UNKNOWN instead.
            WelbeTraType.QUIZ_GUESS_WORD, WelbeTraType.QUIZ_TEXT_ANSWER, WelbeTraType.QUIZ_TEXT_MCQ, WelbeTraType.QUIZ_TEXT_MIXMATCH, WelbeTraType.QUIZ_IMAGE_MCQ, WelbeTraType.QUIZ_IMAGE_MIXMATCH, WelbeTraType.QUIZ_LOCATION_ON_MAP, WelbeTraType.QUIZ_TRUE_FALSE -> QUIZ()

            else -> UNKNOWN()
        }
    }
}
