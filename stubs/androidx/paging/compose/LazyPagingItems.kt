// Stand-in for androidx.paging:paging-compose (LazyPagingItems, collectAsLazyPagingItems, itemContentType),
// which the registry here does not serve. Built on paging-common's PagingDataPresenter, its pages
// published to Compose as snapshot state. Only the members the app calls.
package androidx.paging.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

/** The pages of a [PagingData] flow as a list Compose reads; reading an item asks for the pages around it. */
class LazyPagingItems<T : Any> internal constructor(private val flow: Flow<PagingData<T>>) {

    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            itemSnapshotList = snapshot()
        }
    }

    private var itemSnapshotList by mutableStateOf(ItemSnapshotList<T>(0, 0, emptyList()))

    /** Items loaded so far, placeholders included. */
    val itemCount: Int get() = itemSnapshotList.size

    /** The load states of the list's source (and mediator, if any). */
    var loadState: CombinedLoadStates by mutableStateOf(
        CombinedLoadStates(
            refresh = LoadState.Loading,
            prepend = NOT_LOADING,
            append = NOT_LOADING,
            source = LoadStates(LoadState.Loading, NOT_LOADING, NOT_LOADING)
        )
    )
        private set

    /** The item at [index] (null for a placeholder); also tells the source which item is seen. */
    operator fun get(index: Int): T? {
        presenter[index]
        return itemSnapshotList[index]
    }

    /** The item at [index] without telling the source it was seen. */
    fun peek(index: Int): T? = itemSnapshotList[index]

    /** Retries the loads that failed. */
    fun retry() = presenter.retry()

    internal suspend fun collectPagingData() {
        flow.collectLatest { presenter.collectFrom(it) }
    }

    internal suspend fun collectLoadState() {
        presenter.loadStateFlow.filterNotNull().collect { loadState = it }
    }

    private companion object {
        val NOT_LOADING = LoadState.NotLoading(endOfPaginationReached = false)
    }
}

/** Collects this flow's pages into a [LazyPagingItems] for as long as the caller stays composed. */
@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(): LazyPagingItems<T> {
    val items = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(items) { items.collectPagingData() }
    LaunchedEffect(items) { items.collectLoadState() }
    return items
}

/** A content type per index for lazy lists: [contentType] of the loaded item, or one shared type for placeholders. */
fun <T : Any> LazyPagingItems<T>.itemContentType(contentType: ((item: T) -> Any?)? = null): (index: Int) -> Any? =
    { index ->
        if (contentType == null) null
        else peek(index)?.let(contentType) ?: PlaceholderContentType
    }

private object PlaceholderContentType
