/*
 * Supplies RecyclerView rows for progress summary items and binds their icon. createViewHolder
 * inflates a data-binding layout and wraps it in a BindingViewHolder, and isViewType claims only
 * EntityProgressSummaryItem rows. The static bindIcon shows or hides the row's image from the
 * item's data.
 */
package app.entity.summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.loadImageDefault
import com.caltavik.android.database.enums.EntityType
import com.caltavik.content.R
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder

class EntityProgressSummaryAdapter : BaseRowAdapter<String, SummaryItem>() {
    companion object {

        /**
         * JvmStatic makes bindIcon a static method of the adapter class, so Java or generated
         * binding code can call it without the companion.
         */
        @JvmStatic
        fun bindIcon(
            imageView: ImageView,
            entityProgressSummaryItem: EntityProgressSummaryItem,
        ) {
            // The check reads the SummaryVo's entity type, not the item's own entityType. A null
            // summaryVo gives null, which is not ASSESSMENT, so the image shows whenever imageUrl
            // is set.
            if (entityProgressSummaryItem.summaryVo?.entityType != EntityType.ASSESSMENT &&
                entityProgressSummaryItem.imageUrl != null) {
                imageView.visibility = View.VISIBLE
                imageView.loadImageDefault(entityProgressSummaryItem.imageUrl)
            } else {
                // GONE rather than INVISIBLE, so a hidden icon also frees its layout space.
                imageView.visibility = View.GONE
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.entity_progress_summary_list_item,
                parent,
                false
            )
        return BindingViewHolder(binding)
    }

    override fun isViewType(item: SummaryItem?, position: Int) = item is EntityProgressSummaryItem
}
