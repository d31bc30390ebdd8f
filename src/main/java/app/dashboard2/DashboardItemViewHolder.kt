/*
 * Keeps per-row state between binds. setupViewHolder fills dataSource, and rowAdapter for featured
 * rows only. bindItems sets loaded on the first successful bind so that later binds only swap the
 * items.
 */
package app.dashboard2

import android.util.DisplayMetrics
import androidx.databinding.ViewDataBinding
import app.recycler.ItemListAdapter
import com.caltavik.android.vos.DashboardVo
import program.entitylist.ModuleRelevanceBindings
import viewholder.BindingViewHolder
import ui.recycler.BindingRowAdapter

class DashboardItemViewHolder(binding: ViewDataBinding, private val displayMetrics: DisplayMetrics) : BindingViewHolder(binding) {
    var rowAdapter: BindingRowAdapter? = null
        var loaded = false
        var dataSource : ItemListAdapter<String, DashboardVo>? = null

    // Dashboard rows provide no paginator.
    fun getPaginator(): ModuleRelevanceBindings? {
        return null
    }
}
