/*
 * Shows poll options that can still be picked, or whose results are hidden. isViewType takes an
 * option when it is not attempted or results are not to be shown, the exact opposite of
 * PollResultsAdapter's test, so any non-null option matches exactly one of the two adapters. Rows
 * are inflated from poll_item through data binding. The companion's JvmStatic helpers each switch
 * one view between a selected and an unselected look based only on isSelected.
 */
package poll.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.android.vos.content.quiz.QuizOptionsVo
import com.caltavik.content.R
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder

class PollOptionAdapter : BaseRowAdapter<String, QuizOptionsVo>() {
    override fun isViewType(vo: QuizOptionsVo?, viewType: Int): Boolean {
        // A null item throws NullPointerException at vo!!. Example: attempted with showResults
        // false gives true here, so that option is still drawn as a choice.
        return !vo!!.isAttempted || !vo.showResults
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflating as the generic ViewDataBinding avoids naming the layout's own binding class;
        // the holder only needs the base type.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.poll_item, parent, false
        )
        return BindingViewHolder(binding)
    }

    companion object {
        @JvmStatic
        fun showRadioImage(
            pollRadioButtonImageView: ImageView,
            quizOptionsVo: QuizOptionsVo
        ) {
            // Each helper sets both states, so a recycled view that showed a selected option is
            // reset when it shows an unselected one.
            if (quizOptionsVo.isSelected) {
                InstrumentInjector.Resources_setImageResource(pollRadioButtonImageView, R.drawable.ic_radio_selected)
            } else {
                InstrumentInjector.Resources_setImageResource(
                    pollRadioButtonImageView,
                    com.caltavik.core.ui.R.drawable.ic_radio_unselected
                )
            }
        }

        @JvmStatic
        fun showBorder(
            pollItemBorderConstraintLayout: ConstraintLayout,
            quizOptionsVo: QuizOptionsVo
        ) {
            if (quizOptionsVo.isSelected) {
                pollItemBorderConstraintLayout.setBackgroundResource(R.drawable.background_poll_item)
            } else {
                pollItemBorderConstraintLayout.setBackgroundResource(R.drawable.background_poll_item_unselected)
            }
        }

        @JvmStatic
        fun showText(pollItemTextView: TextView, quizOptionsVo: QuizOptionsVo) {
            if (quizOptionsVo.isSelected) {
                pollItemTextView.setTextColor(
                    ContextCompat.getColor(
                        pollItemTextView.context,
                        com.caltavik.core.ui.R.color.medium_text_selected
                    )
                )
            } else {
                pollItemTextView.setTextColor(
                    ContextCompat.getColor(
                        pollItemTextView.context,
                        com.caltavik.core.ui.R.color.medium_text
                    )
                )
            }
        }
    }
}
