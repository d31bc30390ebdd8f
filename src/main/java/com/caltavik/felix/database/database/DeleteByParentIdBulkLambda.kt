/*
 * Binds every parent id to consecutive statement parameters starting at 1, since the pre-increment
 * makes the first index 1; empty input binds nothing.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.internal.Lambda

internal class DeleteByParentIdBulkLambda(private val parentId: Collection<String>) :
    Function1<SqlPreparedStatement, Unit>, Lambda<Unit>(1) {
  override fun invoke(binder: SqlPreparedStatement) {
    var index = 0
    for (element in parentId) {
      binder.bindString(++index, element)
    }
  }
}
