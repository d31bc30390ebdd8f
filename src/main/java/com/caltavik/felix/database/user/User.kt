/*
 * Holds one user row. Email and username may be null, while the other four fields are required
 * strings.
 */
package com.caltavik.felix.database.user

data class User(
  val id: String,
  val displayName: String,
  val email: String?,
  val pic: String,
  val state: String,
  val username: String?
) {
  override fun toString(): String = """
  |User [
  |  id: $id
  |  displayName: $displayName
  |  email: $email
  |  pic: $pic
  |  state: $state
  |  username: $username
  |]
  """.trimMargin()
}
