/*
 * Pages a fixed in-memory list for ListPagingSource: its size is the total count, and each load
 * slices the list.
 */
package app.paging2

class InMemoryListDataSource<T : Any>(private val itemList: List<T>) : ListPagingSource<T>() {

    override fun getTotalCount(): Int {
        return itemList.size
    }

    override fun loadItems(startPosition: Int, count: Int): List<T> {
        return sliceItems(startPosition, count)
    }

    private fun sliceItems(startPosition: Int, count: Int): List<T> {
        // With 10 items, start 8 and count 5 give items 8 and 9; start 11 gives an empty list.
        return when {
            startPosition > itemList.size -> ArrayList()
            count + startPosition > itemList.size -> itemList.subList(startPosition, itemList.size)
            else -> itemList.subList(startPosition, count + startPosition)
        }
    }
}
