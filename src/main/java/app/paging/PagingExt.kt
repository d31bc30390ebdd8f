/*
 * Extensions that feed entity lists and data sources into the paging library. One filters a Flow
 * of entity lists. One wraps a plain list in an in-memory PagedList. One turns a DataSource
 * factory into a Flowable of PagedLists, using a config builder that the Flowable extension
 * completes with build().
 */
package app.paging

import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import app.paging2.InMemoryListDataSource
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.android.vos.entity.EntityVo
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The cast is unchecked because filter still yields List<EntityVo?>. The cast relies on the null
 * check in the predicate having removed every null.
 */
@Suppress("UNCHECKED_CAST")
fun Flow<List<EntityVo?>>.filterExpiredEntities(): Flow<List<EntityVo>> {
    return map { entities ->
        // Drops null entries and expired entities whose due-date action is DISAPPEAR
        entities.filter { entityVo ->
            entityVo != null &&
                (!entityVo.isExpired() || entityVo.entityDueDateAction != ExpiryAction.DISAPPEAR)
        }
    } as Flow<List<EntityVo>>
}

/**
 * The page size is fixed at 50 here and ignores createPagingConfig. Change notifications are
 * delivered on the main dispatcher.
 */
fun <T : Any> List<T>.toPagingData(
    enablePlaceholders: Boolean = false
): PagedList<T> = PagedList.Builder(
    InMemoryListDataSource(this),
    PagedList.Config.Builder()
        .setPageSize(50)
        .setEnablePlaceholders(enablePlaceholders)
        .build()
).setNotifyDispatcher(Dispatchers.Main)
    .build()

/**
 * Returns the builder unbuilt. The initial load matches the page size, so with pageSize 50 the
 * first load asks for 50 items, and the next page is fetched within 5 items of the loaded end.
 */
private fun createPagingConfig(
    pageSize: Int,
    enablePlaceholders: Boolean
) = PagedList.Config.Builder()
    .setPageSize(pageSize)
    .setEnablePlaceholders(enablePlaceholders)
    .setInitialLoadSizeHint(pageSize)
    .setPrefetchDistance(5)


/**
 * BUFFER keeps every emitted PagedList when the subscriber lags, instead of dropping any.
 */
@Suppress("FunctionNaming")
fun <Key : Any, Value : Any> DataSource.Factory<Key, Value>.toBufferedFlowable(
    pageSize: Int = 50,
    enablePlaceholders: Boolean = false
): Flowable<PagedList<Value>> = RxPagedListBuilder(
    this,
    createPagingConfig(pageSize, enablePlaceholders).build()
).buildFlowable(BackpressureStrategy.BUFFER)
