/*
 * Supplies the row view for AldeVanEntityVo items in a delegated recycler list. isViewType claims
 * those rows, createViewHolder wraps an inflated data-binding layout in a BindingViewHolder, and
 * the static bindEntityTitle helper copies the entity's title into a text view.
 */
package aldevan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.mission.submission.AldeVanEntityVo
import com.caltavik.mission.learner.R
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter

class DraftEntityDelegate : BaseRowAdapter<String, RecyclerRowItem<String>>() {

    /**
     * Only AldeVanEntityVo rows are claimed by this delegate.
     */
    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean =
        item is AldeVanEntityVo

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.voice_over_ppt_mission_draft_entity_item,
                parent,
                false
            )
        return BindingViewHolder(binding)
    }

    companion object {
        @JvmStatic
        fun bindEntityTitle(view: AppCompatTextView, vo: AldeVanEntityVo) {
            view.text = vo.title
        }
    }
}
