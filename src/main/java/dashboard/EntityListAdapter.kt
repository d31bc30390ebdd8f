/*
 * Row adapter that claims only EntityVo dashboard items and shows each in a data-binding view
 * holder inflated from the recently assigned list entity layout, with no grid spacing applied.
 */
package dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.DashboardVo
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.readiness.dashboard.R
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter

class EntityListAdapter : BaseRowAdapter<String, DashboardVo>() {
    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val parentView = LayoutInflater.from(parent.context)
        // The parent is passed so the layout's root params resolve against it, while attachToRoot
        // is false because RecyclerView attaches item views itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(parentView, R.layout.recently_assigned_list_item_entity, parent, false)
        return BindingViewHolder(binding)
    }

    override fun isViewType(vo: DashboardVo?, position: Int): Boolean {
        return vo is EntityVo
    }
}
