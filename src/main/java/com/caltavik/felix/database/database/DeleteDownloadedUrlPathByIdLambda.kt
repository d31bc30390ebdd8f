/*
 * Binds the ids one per parameter from index 1 upward in iteration order, so the statement needs
 * as many placeholders as there are ids.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.internal.Lambda

internal class DeleteDownloadedUrlPathByIdLambda(
  private val id: Collection<String>
) : Function1<SqlPreparedStatement, Unit>, Lambda<Unit>(1) {
  override fun invoke(binder: SqlPreparedStatement) {
    var index = 0
    for (element in id) {
      binder.bindString(++index, element)
    }
  }
}
