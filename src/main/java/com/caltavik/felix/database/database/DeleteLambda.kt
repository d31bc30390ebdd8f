package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.internal.Lambda

internal class DeleteLambda(private val parentId: String, private val mediaId: Collection<String>) :
    Function1<SqlPreparedStatement, Unit>, Lambda<Unit>(1) {
  override fun invoke(binder: SqlPreparedStatement) {
    binder.bindString(1, parentId)
    // media ids are bound after the parent id, starting at index 2
    var index = 1
    for (element in mediaId) {
      // With three media ids, they land at indexes 2, 3 and 4 after the parent id.
      binder.bindString(++index, element)
    }
  }
}
