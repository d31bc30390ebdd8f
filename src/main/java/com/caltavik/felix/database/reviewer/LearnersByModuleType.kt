/*
 * Holds a learner's id, optional email and username, a display name and a state kept as a plain
 * string rather than an enum.
 */
package com.caltavik.felix.database.reviewer

data class LearnersByModuleType(
    val id: String,
    val email: String?,
    val username: String?,
    val displayName: String,
    val state: String
) {
    override fun toString(): String = """
  |LearnersByModuleType [
  |  id: $id
  |  email: $email
  |  username: $username
  |  displayName: $displayName
  |  state: $state
  |]
  """.trimMargin()
}
