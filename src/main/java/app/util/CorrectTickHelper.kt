/*
 * Marks an answer row as correct or not by putting a tinted tick icon at the start of a text view
 * and setting a matching text color.
 */
package app.util

import android.graphics.PorterDuff
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.caltavik.core.ui.R

class CorrectTickHelper {
    companion object {
        @JvmStatic
        fun setCorrectTick(textView: AppCompatTextView, isCorrectAnswer: Boolean) {

            if (isCorrectAnswer) {
                // mutate gives this view its own drawable state, so the color filter does not tint
                // other users of the same tick resource.
                val correctSelector = androidx.appcompat.content.res.AppCompatResources.getDrawable(textView.context, R.drawable.ic_tick_green)?.mutate()
                correctSelector?.setColorFilter(
                    ContextCompat.getColor(textView.context, R.color.correct_green),
                    PorterDuff.Mode.SRC_IN
                )
                textView.setCompoundDrawablesWithIntrinsicBounds(correctSelector, null, null, null)
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.correct_green))
            } else {
                // The tick is still set but tinted transparent, so it keeps its intrinsic width
                // and the text lines up with correct rows.
                val correctSelector = androidx.appcompat.content.res.AppCompatResources.getDrawable(textView.context, R.drawable.ic_tick_green)?.mutate()
                correctSelector?.setColorFilter(
                    ContextCompat.getColor(textView.context, R.color.transparent),
                    PorterDuff.Mode.SRC_IN
                )
                textView.setCompoundDrawablesWithIntrinsicBounds(correctSelector, null, null, null)
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.warm_grey))
            }


        }
    }

}
