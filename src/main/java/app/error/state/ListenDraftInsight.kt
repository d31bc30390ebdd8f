/*
 * Pairs an entity id with a draft id and carries no error display data.
 */
package app.error.state

data class ListenDraftInsight(
    val entityId: String,
    val draftId: String,
)
