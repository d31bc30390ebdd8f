/*
 * Declares per-statementId storage for Compose UI state: ExpandState values that are saved or
 * built through a creator, a PagerState whose page count is supplied lazily, and a LazyListState.
 */
package app.content.store

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import app.widget.ExpandState

interface ContentStore {

    fun saveContent(statementId: String, expandState: ExpandState)

    fun getContentState(statementId: String, pageCount: () -> Int): PagerState

    fun createContent(statementId: String, itemIndex: Int, creator: () -> ExpandState): ExpandState

    fun findContentHandle(statementId: String): LazyListState

}
