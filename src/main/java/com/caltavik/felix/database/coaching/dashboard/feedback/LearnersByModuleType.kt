/*
 * Holds a learner's id, name and state; state is a plain String, not an enum.
 */
package com.caltavik.felix.database.coaching.dashboard.feedback

data class LearnersByModuleType(
    val id: String,
    val learnerName: String,
    val state: String
) {
    override fun toString(): String = """
    |LearnersByModuleType [
    |  id: $id
    |  learnerName: $learnerName
    |  state: $state
    |]
    """.trimMargin()
}
