package app.content.store

import app.handle.ContentHandle
import app.state.ContentState
import app.widget.ExpandState

/**
 * All operations are keyed by statementId; createContent also takes an itemIndex and a factory for
 * the ExpandState.
 */
interface ContentStore {

    fun saveContent(statementId: String, expandState: ExpandState)

    fun getContentState(statementId: String): ContentState

    fun createContent(statementId: String, itemIndex: Int, creator: () -> ExpandState): ExpandState

    fun findContentHandle(statementId: String): ContentHandle?

}
