/*
 * RecyclerView base that, once constructed outside the layout editor, attaches item click support,
 * lets subclasses install a layout manager through setup, and then publishes visible adapter
 * positions to a shared flow on every scroll. Callers collect clicks, long clicks and positions
 * through the getters, and the click getters work only after initialize has run.
 */
package com.caltavik.android.widgets.flow.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler2.ItemClickSupport
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import timber.log.Timber

open class MTRecyclerView : RecyclerView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Property initializers run before this body, so scrollChanges already exists when initialize
     * emits into it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initialize()
    }

    private val scrollChanges = MutableSharedFlow<Int>(1)

    private lateinit var mItemClickSupport: ItemClickSupport

    private fun trackVisibleItems() {
        // Seeds the one-slot replay cache with 1, so a collector gets a value before any scroll
        // happens.
        scrollChanges.tryEmit(1)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                try {
                    val lm = layoutManager
                    if (lm is LinearLayoutManager) {
                        val firstVisiblePosition = lm.findFirstVisibleItemPosition()
                        val lastVisiblePosition = lm.findLastVisibleItemPosition()
                        // An empty list reports -1 for both positions and is skipped; for first 3
                        // and last 6 this emits 3, 4, 5 and 6, and a late collector replays only
                        // 6.
                        if (lastVisiblePosition >= 0 && firstVisiblePosition <= lastVisiblePosition) {
                            for (position in firstVisiblePosition..lastVisiblePosition) {
                                scrollChanges.tryEmit(position)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        })

    }

    open fun setup() {}

    fun initialize() {
        if(isInEditMode) return

        // Left unset in edit mode, where reading the click getters throws because the property is
        // lateinit.
        mItemClickSupport = ItemClickSupport.from(this)
        setup()
        trackVisibleItems()
    }

    fun getItemClickObserver() = mItemClickSupport.getClicks()
    fun getItemLongClickObserver() = mItemClickSupport.getLongClicks()
    // Kotlin callers read the clicks as a property.
    val itemClickObserver @JvmName("itemClickObserver") get() = getItemClickObserver()
    fun getScrollChangeObserver(): SharedFlow<Int> = scrollChanges

    /**
     * Fits a grid layout manager to itemCount items: as many spans as items, at most maxSpanCount
     * and at least one. Other layout managers are left as they are.
     */
    fun configureLayout(itemCount: Int, maxSpanCount: Int) {
        (layoutManager as? GridLayoutManager)?.spanCount = itemCount.coerceIn(1, maxSpanCount)
    }
}
