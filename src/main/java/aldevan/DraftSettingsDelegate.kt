/*
 * Provides the settings row of the draft list. isViewType claims only AldeVanSettingsVo items, and
 * createViewHolder inflates the settings data-binding layout into a BindingViewHolder, with no
 * bind helpers or click handling.
 */
package aldevan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.mission.submission.AldeVanSettingsVo
import com.caltavik.mission.learner.R
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter

/**
 * Settings row delegate for AldeVanSettingsVo items; it only inflates the layout.
 */
class DraftSettingsDelegate : BaseRowAdapter<String, RecyclerRowItem<String>>() {

    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean =
        item is AldeVanSettingsVo

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated detached; RecyclerView attaches it when it lays out the row.
        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.voice_over_ppt_draft_settings,
                parent,
                false
            )
        return BindingViewHolder(binding)
    }
}
