/*
 * Declares user reads by one id or by a collection of ids, plus insertion of a User.
 */
package com.caltavik.felix.database.user

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface UserQueries : Transacter {
  /**
   * The mapper receives each row's six columns in declaration order and builds the caller's type
   * T.
   */
  fun <T : Any> userByIds(`value`: Collection<String>, mapper: (
    id: String,
    displayName: String,
    email: String?,
    pic: String,
    state: String,
    username: String?,
  ) -> T): Query<T>

  fun userByIds(`value`: Collection<String>): Query<User>

  fun <T : Any> user(id: String, mapper: (
    id: String,
    displayName: String,
    email: String?,
    pic: String,
    state: String,
    username: String?,
  ) -> T): Query<T>

  fun user(id: String): Query<User>

  fun insertUser(user: User)
}
