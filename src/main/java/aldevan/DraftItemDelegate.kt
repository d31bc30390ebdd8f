/*
 * Renders an AldeVanVo draft row. isViewType claims the row, and createViewHolder inflates the
 * draft layout into a BindingViewHolder. The static helpers fill in the duration text and pick the
 * background from the selection state.
 */
package aldevan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.mission.submission.AldeVanVo
import com.caltavik.mission.learner.R
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter

/**
 * Adapter delegate for displaying mission drafts
 *
 */
class DraftItemDelegate : BaseRowAdapter<String, RecyclerRowItem<String>>() {

    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean =
        item is AldeVanVo

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.voice_over_ppt_draft,
                parent,
                false
            )
        return BindingViewHolder(binding)
    }

    companion object {

        @JvmStatic
        fun bindDuration(view: AppCompatTextView, vo: AldeVanVo?) {
            // A null vo returns early and leaves whatever text the recycled view already shows.
            if (vo == null) {
                return
            }
            view.text = with(vo) {
                // Hours appear only when nonzero: hh=1, mm=5, ss=9 gives "01:05:09", while hh=0,
                // mm=5, ss=9 gives "05:09"; String.format uses the default locale.
                if (hh > 0) String.format("%02d:%02d:%02d", hh, mm, ss)
                else String.format("%02d:%02d", mm, ss)
            }
        }

        @JvmStatic
        fun bindBackground(layout: ConstraintLayout, vo: AldeVanVo) {
            // Both branches set a drawable, so a recycled row never keeps the previous item's
            // selection background.
            if (vo.isSelected)
                layout.setBackgroundResource(R.drawable.voice_over_ppt_draft_selected)
            else
                layout.setBackgroundResource(R.drawable.voice_over_ppt_draft_unselected)
        }

    }
}
