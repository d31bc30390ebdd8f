/*
 * Turns taps on RecyclerView children into ItemClickEvent streams. Creating an instance tags the
 * view with it and registers an attach listener. That listener gives each attached child the
 * shared click and long-click listeners. Those listeners resolve the child's adapter position and
 * push events into two relays, which getClicks and getLongClicks expose. from reuses the tagged
 * instance, so each view holds one set of listeners.
 */
package app.recycler2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView
import com.caltavik.android.widgets.recyclerview.R
import com.jakewharton.rxrelay2.PublishRelay

/**
 * [ItemClickSupport] provides RxJava APIs for receiving item click events.
 */
class ItemClickSupport private constructor(view: MTRecyclerView) {
    /**
     * A PublishRelay delivers only the events emitted after a subscriber joins, and it never
     * terminates.
     */
    private val clickEvents = PublishRelay.create<ItemClickEvent>()
    private val longClickEvents = PublishRelay.create<ItemClickEvent>()
    private val recyclerView: MTRecyclerView = view

    private val clickListener = View.OnClickListener { view ->
        onItemClick(view)
    }
    private val longClickListener = View.OnLongClickListener {
        onItemLongClick(it)
        // Returning true consumes the long press, so no normal click follows it.
        true
    }
    private val attachStateListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            view.setOnClickListener(clickListener)
            view.setOnLongClickListener(longClickListener)
        }

        override fun onChildViewDetachedFromWindow(view: View) {}
    }

    /**
     * Returns the [ItemClickSupport] already attached to the given view.
     * If it does not exist a new one is created.
     */
    companion object {
        fun from(view: MTRecyclerView): ItemClickSupport {
            // The tag lookup is what stops repeated calls to from from stacking further attach
            // listeners on the same view.
            val support = view.getTag(R.id.item_click_support)
            return if (support != null && support is ItemClickSupport) {
                support
            } else ItemClickSupport(view)
        }
    }

    init {
        recyclerView.setTag(R.id.item_click_support, this)
        recyclerView.addOnChildAttachStateChangeListener(attachStateListener)
    }

    /** Requests [ItemClickEvent]s when items in this list are clicked.  */
    public fun getClicks(): PublishRelay<ItemClickEvent> {
        return clickEvents
    }

    /** Requests [ItemClickEvent]s when items in this list are long clicked.  */
    public fun getLongClicks(): PublishRelay<ItemClickEvent> {
        return longClickEvents
    }

    private fun onItemClick(view: View) {
        if (recyclerView.adapter != null) {
            val holder = recyclerView.getChildViewHolder(view)
            val position = holder.adapterPosition
            // A click is dropped when the holder's adapter position cannot be resolved.
            if (position != RecyclerView.NO_POSITION) {
                clickEvents.accept(
                    ItemClickEvent.ItemClicked(
                        position,
                        holder.bindingAdapter
                    )
                )
            }
        }
    }

    private fun onItemLongClick(view: View) {
        if (recyclerView.adapter != null) {
            val holder = recyclerView.getChildViewHolder(view)
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // Unlike clicks, long-click events pass no adapter, so it stays at its null
                // default.
                return longClickEvents.accept(ItemClickEvent.ItemLongClicked((position)))
            }
        }
    }
}
