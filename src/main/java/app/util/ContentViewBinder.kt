/*
 * Static binding helpers that style a learning-content card and its icon from an attachment's
 * subtype, and fill a text view with a target range. Each static method forwards to one shared
 * ContentViewHelper. The subtype falls back to NONE when there is no attachment. It then picks a
 * style through WelbeTraStyle for LO_LEARNING_CONTENT, which supplies the card background color
 * and the icon image. Both ends of the range are formatted by DurationFormatter.
 */
package app.util

import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.caltavik.android.database.entities.coaching.activities.TargetRangeValue
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.media.AttachmentVo
import com.caltavik.core.ui.R
import learning.WelbeTraStyle

object ContentViewBinder {

    /**
     * A single helper serves all three forwarding methods; it holds no fields, so sharing it
     * carries no state between calls.
     */
    private val helper = ContentViewHelper()

    @JvmStatic
    fun setCardColor(cardView: CardView, attachmentVo: AttachmentVo?) {
        helper.setCardColor(cardView, attachmentVo)
    }

    @JvmStatic
    fun setIconAndTint(imageView: ImageView, attachmentVo: AttachmentVo?) {
        helper.setIconAndTint(imageView, attachmentVo)
    }

    @JvmStatic
    fun setTargetRangeText(textView: TextView, min: TargetRangeValue?, max: TargetRangeValue?, isTimeUnitHidden: Boolean) {
        helper.setTargetRangeText(textView, min, max, isTimeUnitHidden)
    }

    class ContentViewHelper {
        fun setCardColor(cardView: CardView, attachmentVo: AttachmentVo?) {
            val contentSubtype = attachmentVo?.contentSubtype ?: WelbeTraType.NONE
            // setIconAndTint repeats this same style lookup, so a card and its icon take their
            // look from the same subtype.
            val loStyle = WelbeTraStyle.styleFor(WelbeTraType.LO_LEARNING_CONTENT, contentSubtype)
            cardView.setCardBackgroundColor(ContextCompat.getColor(cardView.context, loStyle.iconBackgroundColor))
        }

        fun setIconAndTint(imageView: ImageView, attachmentVo: AttachmentVo?) {
            val contentSubtype = attachmentVo?.contentSubtype ?: WelbeTraType.NONE
            val loStyle = WelbeTraStyle.styleFor(WelbeTraType.LO_LEARNING_CONTENT, contentSubtype)
            imageView.setImageResource(loStyle.thumb)

            // Pending email-task attachments are tinted with the input box color, and every other
            // subtype is tinted white. SRC_IN keeps the icon's shape but replaces its colors with
            // the tint.
            when (contentSubtype) {
                WelbeTraType.EMAIL_TASK_PENDING_ATTACHMENT ->
                    imageView.setColorFilter(ContextCompat.getColor(imageView.context, R.color.input_box), PorterDuff.Mode.SRC_IN)
                else -> imageView.setColorFilter(
                    ContextCompat.getColor(imageView.context, com.caltavik.content.R.color.white),
                    PorterDuff.Mode.SRC_IN,
                )
            }
        }

        /**
         * The text is set only when both min and max are present; if either is null, the view
         * keeps whatever text it already had. isTimeUnitHidden only chooses between the two range
         * string resources.
         */
        fun setTargetRangeText(textView: TextView, min: TargetRangeValue?, max: TargetRangeValue?, isTimeUnitHidden: Boolean) {
            if (min != null && max != null && !isTimeUnitHidden) {
                textView.text = textView.context.getString(
                    R.string.target_range_value_mins,
                    DurationFormatter.formatDuration(min.value, min.unitType),
                    DurationFormatter.formatDuration(max.value, max.unitType),
                )
            } else if (min != null && max != null && isTimeUnitHidden) {
                textView.text = textView.context.getString(
                    R.string.target_range_value,
                    DurationFormatter.formatDuration(min.value, min.unitType),
                    DurationFormatter.formatDuration(max.value, max.unitType),
                )
            }
        }
    }
}
