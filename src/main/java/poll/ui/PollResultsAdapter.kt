/*
 * Shows each poll option with its share of the votes once it is attempted and results are to be
 * shown, the exact opposite of PollOptionAdapter's test. Rows are inflated from
 * poll_list_item_with_votes. Both JvmStatic helpers turn count and totalCount into a whole
 * percentage capped at 100: one writes it as text in a font that depends on isSelected, the other
 * fills a progress bar tinted and faded by isSelected.
 */
package poll.ui

import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.content.quiz.QuizOptionsVo
import com.caltavik.content.R
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder

class PollResultsAdapter : BaseRowAdapter<String, QuizOptionsVo>() {
    override fun isViewType(vo: QuizOptionsVo?, viewType: Int): Boolean {
        // A null item throws NullPointerException at vo!!.
        return vo!!.showResults && vo.isAttempted
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.poll_list_item_with_votes, parent, false
        )
        return BindingViewHolder(binding)
    }

    companion object {
        @JvmStatic
        fun showPercentage(
            pollPercentageTextView: TextView,
            quizOptionsVo: QuizOptionsVo
        ) {
            // Multiplying by 1.0 forces floating-point division and toInt truncates, so 1 vote of
            // 3 gives 33.33 and then 33. With totalCount 0, a positive count gives Infinity, which
            // toInt turns into Int.MAX_VALUE and the cap below lowers to 100; a count of 0 gives
            // NaN, which becomes 0.
            var percentage =
                (((quizOptionsVo.count * 1.0) / quizOptionsVo.totalCount) * 100).toInt()
            if (percentage > 100) {
                percentage = 100
            }
            val percentageText = pollPercentageTextView.context.getString(com.caltavik.core.ui.R.string.percentage)
            // The resource string is used as a format pattern with the percentage as its only
            // argument.
            pollPercentageTextView.text = java.lang.String.format(percentageText, percentage)
            if (quizOptionsVo.isSelected) {
                // A missing font is only logged, so the view keeps its previous typeface while the
                // text above is already set.
                try {
                    pollPercentageTextView.setTypeface(
                        ResourcesCompat.getFont(
                            pollPercentageTextView.context,
                            com.caltavik.android.mediaplayer.R.font.open_sans_semibold
                        )
                    )
                } catch (e: Resources.NotFoundException) {
                    logging.Logger2.log("Resource not found")
                }
            } else {
                try {
                    pollPercentageTextView.setTypeface(
                        ResourcesCompat.getFont(
                            pollPercentageTextView.context,
                            com.caltavik.core.ui.R.font.open_sans
                        )
                    )
                } catch (e: Resources.NotFoundException) {
                    logging.Logger2.log("Resource not found")
                }
            }
        }

        @JvmStatic
        fun showProgress(
            pollProgressProgressBar: ProgressBar,
            quizOptionsVo: QuizOptionsVo
        ) {
            // Throws ClassCastException if the resource is not a layer list.
            val layerDrawable = ContextCompat.getDrawable(
                pollProgressProgressBar.context,
                R.drawable.progressbar_horizontal
            ) as LayerDrawable
            // Only the progress layer is tinted; the other layers keep their own colors.
            val progressDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress)
            if (quizOptionsVo.isSelected) {
                progressDrawable.setColorFilter(
                    ContextCompat.getColor(
                        pollProgressProgressBar.context,
                        R.color.poll_vote_progress_selected
                    ), PorterDuff.Mode.SRC_IN
                )
                // Alpha applies to the whole bar, so a selected option's bar is slightly more
                // opaque (0.2) than the others (0.18).
                pollProgressProgressBar.alpha = 0.2F
            } else {
                progressDrawable.setColorFilter(
                    ContextCompat.getColor(
                        pollProgressProgressBar.context,
                        R.color.poll_vote_progress_unselected
                    ), PorterDuff.Mode.SRC_IN
                )
                pollProgressProgressBar.alpha = 0.18F
            }
            // With max 100 the percentage can be used directly as progress.
            pollProgressProgressBar.max = 100
            // Same truncating formula as showPercentage, then clamped to 6..100: 0 votes of 20
            // gives 0 and is raised to 6, while the text still reads 0.
            var percentage =
                (((quizOptionsVo.count * 1.0) / quizOptionsVo.totalCount) * 100).toInt()
            // The bar never shrinks below a minimum width and never exceeds full width
            if (percentage < 6) percentage = 6
            if (percentage > 100) percentage = 100
            pollProgressProgressBar.progress = percentage
            // The secondary layer spans the whole bar, so it shows in the rest.
            pollProgressProgressBar.secondaryProgress = 100
            // The drawable is installed last; ProgressBar refreshes the new drawable's levels from
            // the progress and secondary values set above.
            pollProgressProgressBar.progressDrawable = layerDrawable
        }
    }
}
