/*
 * Base for one row type of a RecyclerView. Subclasses create the holder, and binding hands the
 * item to the holder's data binding. The adapter also keeps an attached flag and a disposable bag;
 * attaching sets both up and detaching clears them.
 */
package ui.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.RecyclerRowItem
import viewholder.BindingViewHolder
import io.reactivex.disposables.CompositeDisposable

abstract class BaseRowAdapter<ID, T : RecyclerRowItem<ID>> {
    private var compositeDisposable = CompositeDisposable()
    private var attached = false

    protected val disposables: CompositeDisposable
        get() = compositeDisposable

    abstract fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    open fun bind(item: T, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        // Null payloads are dropped here, so bindViewHolder only gets non-null ones.
        bindViewHolder(item, position, holder, *payloads.filterNotNull().toTypedArray())
    }

    /** Binds the row (the form some rows override, calling this first): the row's data binding gets the item. */
    open fun bindViewHolder(item: T, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any) {
        (holder as BindingViewHolder).bind(item, position)
    }

    fun isAttached(holder: RecyclerView.ViewHolder): Boolean {
        // The answer comes from one flag that all holders of this adapter share.
        return attached
    }

    open fun onViewAttached(holder: RecyclerView.ViewHolder) {
        // Replaces the bag, so from now on the disposables property returns the new one.
        compositeDisposable = CompositeDisposable()
        attached = true
    }

    open fun onViewDetached(holder: RecyclerView.ViewHolder) {
        compositeDisposable.clear()
        attached = false
    }

    open fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {}

    /**
     * Returns false for null. Otherwise matchesItem decides, and it returns false unless a
     * subclass overrides it.
     */
    open fun isViewType(item: T?, position: Int): Boolean = item != null && matchesItem(item, position)

    /** Whether this row shows [item] (the form some rows override instead of isViewType). */
    open fun matchesItem(item: T, position: Int): Boolean = false
}
