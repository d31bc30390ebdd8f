package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.RecyclerRowItem

/**
 * What ItemListAdapter hands its work to: the view type of each item, and creating, binding and
 * the attach/detach/recycle events of its rows.
 */
interface ContentViewFactory<ID, T : RecyclerRowItem<ID>> {
    fun getViewType(item: T?, position: Int): Int

    fun createView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    fun bindView(data: T, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any> = emptyList())

    fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean

    fun onViewRecycled(holder: RecyclerView.ViewHolder)

    fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder)

    fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder)
}
