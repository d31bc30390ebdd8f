package app.paging2

import androidx.paging.PositionalDataSource

/**
 * [PositionalDataSource] that pages through a list whose size and items come from the subclass.
 * This class is responsible for
 *  1. Computing the initial load position and size from the params
 *  2. Calling [loadItems] which then internally passes the list of items to be
 * displayed in the ui.
 */

abstract class ListPagingSource<T : Any> : PositionalDataSource<T>() {

    override fun loadInitial(
        params: PositionalDataSource.LoadInitialParams,
        callback: PositionalDataSource.LoadInitialCallback<T>
    ) {
        val totalCount = getTotalCount()
        // An empty list is reported as position 0, total 0, so the position helpers never run with
        // a zero count.
        if (totalCount == 0) {
            callback.onResult(emptyList(), 0, 0)
            return
        }

        // Example: requested start 25, page size 10, load size 30, total 100 gives position 20,
        // load size 30.
        val position = PositionalDataSource.computeInitialLoadPosition(params, totalCount)
        val loadSize = PositionalDataSource.computeInitialLoadSize(params, position, totalCount)
        val list = loadItems(position, loadSize)
        // A null list, or one with fewer or more than loadSize items, is rejected.
        if (list?.size?.let { it == loadSize } == true) {
            callback.onResult(list, position, totalCount)
        } else {
            // list is inconsistent, invalidate
            invalidate()
        }
    }

    override fun loadRange(
        params: PositionalDataSource.LoadRangeParams,
        callback: PositionalDataSource.LoadRangeCallback<T>
    ) {
        // Any non-null list is passed on, even one shorter than loadSize.
        val list = loadItems(params.startPosition, params.loadSize)
        if (list != null) {
            callback.onResult(list)
        } else {
            // list is inconsistent, invalidate
            invalidate()
        }
    }

    /**
     * The total number of items in the list.
     */
    protected abstract fun getTotalCount(): Int

    /**
     * List of items that is passed to be shown in the UI; null invalidates the source.
     */
    protected abstract fun loadItems(startPosition: Int, count: Int): List<T>?
}
