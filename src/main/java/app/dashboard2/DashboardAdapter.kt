/*
 * Renders each dashboard row as a nested horizontal list whose setup depends on the row's
 * DashboardDataType, which also serves as the RecyclerView view type. createViewHolder hands that
 * type to setupViewHolder, which picks the layout manager and inner adapter and subscribes to
 * inner item clicks. bind then exposes this adapter to the row binding and calls bindItems, which
 * configures the layout once and fills the inner list. Inner item clicks go out on
 * dataItemClickedSubject together with the row type, and row-level clicks through onItemClick go
 * out on itemClickSubject.
 */
package app.dashboard2

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.modules.dashboard.assigned.NpaGridLayoutManager
import com.caltavik.android.vos.DashboardVo
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView
import com.caltavik.core.ui.R
import com.caltavik.readiness.dashboard.databinding.ViewDashboardItemBinding
import com.caltavik.readiness.dashboard.BindingConstants
import dashboard.EntityGridAdapter
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import ui.recycler.BaseRowAdapter

class DashboardAdapter(private val displayMetrics: DisplayMetrics,
                       private val disposable: io.reactivex.disposables.CompositeDisposable,
                       private val itemClickSubject: io.reactivex.subjects.PublishSubject<DashboardDataType>,
                       private val dataItemClickedSubject: io.reactivex.subjects.PublishSubject<Pair<DashboardVo, DashboardDataType>>) :
        BaseRowAdapter<String, DashboardItemData>() {

    /**
     * Accepts every non-null row; the split between row kinds happens through the view type, not
     * here.
     */
    override fun isViewType(item: DashboardItemData?, type: Int): Boolean = item != null

    private fun setupViewHolder(binding: ViewDashboardItemBinding, dataType: Int, context: Context?) : DashboardItemViewHolder{
        val view = binding.dashboardItemRecyclerView
        val source = AdapterBuilder<String, DashboardVo>()
        val viewHolder = DashboardItemViewHolder(binding, displayMetrics)

        // The subscription joins the shared disposable, so it lives until its owner clears it.
        // dataSource is read when the click arrives, so a position with no item emits nothing.
        disposable.add(view.itemClickObserver
            .subscribe { click ->
                val item = viewHolder.dataSource?.getItemAt(click.position)
                if (item != null) {
                    dataItemClickedSubject.onNext(Pair(item, DashboardDataType.fromValue(dataType)))
                }
            })

            // dataType is a DashboardDataType value. Only these two kinds get a layout manager and
            // an inner adapter; for any other kind dataSource stays null, so view.adapter becomes
            // null.
            if (dataType == DashboardDataType.RECENTLY_ASSIGNED.value) {
                view.layoutManager = NpaGridLayoutManager(context!!, 2, RecyclerView.HORIZONTAL, false)
                source.add(EntityGridAdapter())
                viewHolder.dataSource = ItemListAdapter(source)
                // Shows at most 12 children on a two-row horizontal grid.
                viewHolder.dataSource?.setItemLimit(12)
                view.setPadding(context.resources.getDimension(R.dimen.margin_8).toInt(), 0,
                    context.resources.getDimension(R.dimen.margin_14).toInt(), 0)
            }

            else if (dataType == DashboardDataType.FEATURED_CATEGORY.value) {
                view.layoutManager = NpaGridLayoutManager(context!!, 1, RecyclerView.HORIZONTAL, false)
                // Receives the screen width so that each tag image can be sized from it.
                val featuredAdapter =
                    TorraNixTagsItemAdapter(
                        displayMetrics.widthPixels
                    )
                viewHolder.rowAdapter = featuredAdapter
                source.add(featuredAdapter)
                viewHolder.dataSource = ItemListAdapter(source)
                view.setPadding(0, 0,
                    context.resources.getDimension(com.caltavik.android.widgets.recyclerview.R.dimen.margin_16).toInt(), 0)
            }

            view.adapter = viewHolder.dataSource

        return viewHolder
    }

    private fun bindItems(
        viewHolder: DashboardItemViewHolder,
        view: MTRecyclerView?,
        item: DashboardItemData
    ) {
        // After the first bind only the items are replaced, so the layout set up below is not
        // recomputed even when the child count changes.
        if (viewHolder.loaded)
            viewHolder.dataSource?.updateItems(item.children.toList())
        else if (view != null) {
            // With view null and nothing loaded yet, the bind does nothing and loaded stays false.
            when (item.dashboardDataType) {
                DashboardDataType.DUE_OVERDUE,
                DashboardDataType.RECENTLY_VIEWED -> {
                    viewHolder.getPaginator()
                    view.configureLayout(item.children.size, 3)
                }
                // A count below 3 is passed as 1: 2 children give configureLayout(1, 2), while 5
                // children give configureLayout(5, 2).
                DashboardDataType.RECENTLY_ASSIGNED -> view.configureLayout(if (item.children.size < 3) 1 else item.children.size, 2)
                else -> {}
            }
            viewHolder.dataSource?.updateItems(item.children.toList())
            viewHolder.loaded = true
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val binding = ViewDashboardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // viewType is the value returned by DashboardAdapterFactory.getViewType, i.e. the row's
        // DashboardDataType value.
        return setupViewHolder(binding, viewType, context)
    }

        override fun bind(
            item: DashboardItemData,
            position: Int,
            holder: RecyclerView.ViewHolder,
            vararg payloads: Any?
        ) {
            super.bind(item, position, holder, *payloads)
            val viewHolder = holder as DashboardItemViewHolder
            val binding = viewHolder.binding as ViewDashboardItemBinding
            // Exposes this adapter to the row layout under BindingConstants.adapter.
            viewHolder.binding.setVariable(BindingConstants.adapter, this)
            bindItems(viewHolder, binding.dashboardItemRecyclerView, item)
        }

    companion object {
        private const val ITEM_SPACING = 8
    }

    /**
     * Emits only the row's type, not its children, on the row-level click stream.
     */
    fun onItemClick(item: DashboardItemData) =
        itemClickSubject.onNext(item.dashboardDataType)
}
