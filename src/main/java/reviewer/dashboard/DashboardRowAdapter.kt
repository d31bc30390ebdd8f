/*
 * Generic row adapter that inflates every row from one data-binding layout. It claims only items
 * whose matchesFilter accepts this adapter's filter value, and a null item never matches.
 * Subclasses send item and value pairs through the protected channel, and collectors read them as
 * filterState.
 */
package reviewer.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder

open class DashboardRowAdapter<ID, T : DashboardRowItem<ID>, C>(
    private val filter: Int,
    @param:LayoutRes private val layoutId: Int
) : BaseRowAdapter<ID, T>() {

    /**
     * A rendezvous channel: each send suspends until a collector takes it, and receiveAsFlow hands
     * each pair to just one collector.
     */
    protected val filterStateFlow: Channel<Pair<DashboardRowItem<ID>, C>> = Channel()
    val filterState: Flow<Pair<DashboardRowItem<ID>, C>> = filterStateFlow.receiveAsFlow()

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingViewHolder(
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                layoutId,
                parent,
                false
            )
        )

    override fun isViewType(item: T?, viewType: Int): Boolean = item?.matchesFilter(filter) ?: false
}
