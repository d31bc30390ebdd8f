/*
 * Binds each id, in iteration order, to parameters 1, 2, 3 and on, so ["a","b"] fills slots 1 and
 * 2, and an empty collection binds nothing.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.internal.Lambda

internal class DeleteByIdLambda(private val id: Collection<String>) :
    Function1<SqlPreparedStatement, Unit>, Lambda<Unit>(1) {
  override fun invoke(binder: SqlPreparedStatement) {
    var index = 0
    for (element in id) {
      binder.bindString(++index, element)
    }
  }
}
