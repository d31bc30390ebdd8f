/*
 * Pairs an entity and a user with one summary's session number.
 */
package app.sync.tasks

data class SessionDetailsQuery(
    val entityId: String,
    val userId: String,
    val latestSessionNo: Int
)
