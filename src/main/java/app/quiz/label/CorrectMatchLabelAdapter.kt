/*
 * Renders quiz label items of the correct-match type as one row type of a BaseRowAdapter.
 * isViewType selects the rows, createViewHolder inflates the binding into a BindingViewHolder, and
 * bind sets the margins and the formatted label text.
 */
package app.quiz.label

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AssessmentLabelCorrectMatchViewBinding
import app.util2.ResourceProvider
import com.caltavik.android.vos.content.quiz.label.LabelItem
import com.caltavik.android.vos.content.quiz.label.LabelOptionType
import com.caltavik.content.R
import com.caltavik.core.ui.R as CoreUiR
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder

class CorrectMatchLabelAdapter(
    private val resourceHelper: ResourceProvider
) : BaseRowAdapter<String, LabelItem>() {

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without a parent, so the row gets no layout params here and bind sets them
        // itself.
        val binding = AssessmentLabelCorrectMatchViewBinding.inflate(LayoutInflater.from(parent.context))
        return BindingViewHolder(binding)
    }

    override fun isViewType(data: LabelItem?, position: Int): Boolean {
        // A null item never matches, since comparing null with the enum gives false.
        return data?.getType() == LabelOptionType.CORRECT_MATCH
    }

    override fun bind(
        data: LabelItem,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(data, position, holder, *payloads)
        // The casts assume the holder came from createViewHolder here; a holder of another row
        // type would throw ClassCastException.
        val viewHolder = holder as BindingViewHolder
        val binding = viewHolder.binding as AssessmentLabelCorrectMatchViewBinding
        (holder.itemView as ConstraintLayout).layoutParams =
            ViewGroup.MarginLayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                .apply {
                    // getDimension returns pixels as a float and toInt truncates it, so 10.5px
                    // becomes 10.
                    marginStart = holder.itemView.resources.getDimension(CoreUiR.dimen.margin_10).toInt()
                    marginEnd = holder.itemView.resources.getDimension(CoreUiR.dimen.margin_10).toInt()
                    bottomMargin = holder.itemView.resources.getDimension(CoreUiR.dimen.margin_16).toInt()

                }
        // The string resource is a format pattern whose placeholder receives the label's text.
        binding.labelTv.text = String.format(ResourceProvider(holder.itemView.context).getString(R.string.label_correct_match), data.getText())
    }
}
