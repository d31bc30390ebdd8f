/*
 * Keeps per-id Compose UI state in three CacheMaps. findContentHandle and getContentState create a
 * LazyListState or PagerState on the first lookup for an id and return the same object afterwards.
 * Expand states are stored together with an Int t. createContent replaces the stored state
 * whenever t differs, and saveContent only updates ids that createContent has already registered.
 */
package state

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import app.content.store.ContentStore
import app.widget.ExpandState
import cache.CacheMap

internal class StateCache : ContentStore {

    private val scrollStates = CacheMap<String, LazyListState>()

    private val motionStates = CacheMap<String, PagerState>()

    /**
     * Each id maps to the t it was created with and its current expand state.
     */
    private val timeStates = CacheMap<String, Pair<Int, ExpandState>>()



    override fun saveContent(id: String, motionState: ExpandState) {
        // An unknown id is ignored. The stored t is kept and only the state is swapped.
        timeStates.get(id)?.let { (t, _) ->
            timeStates.put(id, Pair(t, motionState))
        }
    }

    override fun getContentState(id: String, pageCount: () -> Int): PagerState {
        // pageCount is only used when the PagerState is created. Later calls return the cached
        // pager regardless of the lambda.
        return motionStates.get(id) ?: PagerState(pageCount = pageCount).apply { motionStates.put(id, this) }
    }

    override fun createContent(
        id: String,
        t: Int,
        defaultMotionState: () -> ExpandState
    ): ExpandState {
        val existingState = timeStates[id]
        return if (existingState == null) {
            defaultMotionState.invoke().apply { timeStates.put(id, Pair(t, this)) }
        } else {
            // With (3, s) stored, createContent(id, 3) returns s. Calling it with 4 stores and
            // returns a fresh default as (4, new).
            if (existingState.first == t) {
                existingState.second
            } else {
                defaultMotionState.invoke().apply { timeStates.put(id, Pair(t, this)) }
            }
        }
    }

    override fun findContentHandle(id: String): LazyListState {
        return scrollStates[id] ?: LazyListState().apply { scrollStates.put(id, this) }
    }
}
