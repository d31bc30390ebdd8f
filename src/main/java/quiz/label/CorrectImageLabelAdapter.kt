/*
 * Adapter row for image label options that are already CORRECT. isViewType claims items that are
 * CORRECT and of IMAGE type, which are the items LabelImageAdapter leaves out. createViewHolder
 * inflates the correct-option layout through data binding. bind wires the image tap and sets the
 * side margins, and a tap forwards the item's media id to the ImageClickListener passed in.
 */
package quiz.label

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util2.ResourceProvider
import com.caltavik.android.vos.content.quiz.QuizOptionState
import com.caltavik.android.vos.content.quiz.label.LabelItem
import com.caltavik.android.vos.content.quiz.label.LabelOptionType
import com.caltavik.content.R
import com.caltavik.core.ui.R as CoreUiR
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder

public class CorrectImageLabelAdapter(
    private val resourceHelper: ResourceProvider,
    private val quizImageClickListener: ImageClickListener
) : BaseRowAdapter<String, LabelItem>() {

    override fun bind(
        item: LabelItem,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        // The base binding runs first, and the click and margin setup below is layered on top.
        super.bind(item, position, holder, *payloads)
        (holder.itemView.findViewById<View>(R.id.optionImage) as ImageView).setOnClickListener { v ->
            onImageClicked(item, v)
        }
        // The cast assumes the row root is a FrameLayout with margin params; any other root type
        // throws ClassCastException.
        val params: ViewGroup.MarginLayoutParams =
            (holder.itemView as FrameLayout).getLayoutParams() as ViewGroup.MarginLayoutParams
        // Questions are inset at the start and answers at the end. The other margin is zeroed
        // because holders are reused for both kinds.
        if (item.isQuestion()) {
            params.setMarginEnd(0)
            params.setMarginStart(
                holder.itemView.getResources()
                    .getDimension(CoreUiR.dimen.margin_8).toInt()
            )
        } else {
            params.setMarginStart(0)
            params.setMarginEnd(
                holder.itemView.getResources()
                    .getDimension(CoreUiR.dimen.margin_8).toInt()
            )
        }
    }

    override fun createViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.getContext()),
            this.layout(),
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    override fun isViewType(item: LabelItem?, position: Int): Boolean {
        // A null item fails both checks, so it is never claimed.
        return item?.getState() == QuizOptionState.CORRECT && item?.getType() == LabelOptionType.IMAGE
    }

    private fun layout(): Int {
        return R.layout.label_image_option_correct
    }

    private fun onImageClicked(item: LabelItem, view: View) {
        val mediaId = item.getMediaId()
        // Items without a media id are ignored, so tapping them does nothing.
        if (mediaId != null) {
            this.quizImageClickListener.onImageClick(mediaId)
        }
    }

}
