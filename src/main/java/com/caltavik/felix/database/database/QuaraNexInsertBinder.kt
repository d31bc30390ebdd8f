/*
 * Writes every field of a QuaraNexDBO into parameters 1 to 18, in the same order the cursor
 * mappers read columns 0 to 17, converting Kotlin types to what SQLite stores.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.quaranex.QuaraNexDBO
import com.squareup.sqldelight.db.SqlPreparedStatement

internal class QuaraNexInsertBinder(
  private val dbo: QuaraNexDBO,
  private val impl: QuaranexQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(execute: SqlPreparedStatement) {
    execute.bindString(1, dbo.id)
    execute.bindString(2, dbo.name)
    execute.bindLong(3, dbo.totalAssetCount)
    execute.bindString(4, dbo.thumbUrl)
    // Int fields are widened to Long here and narrowed back with toInt() when a cursor mapper
    // reads them.
    execute.bindLong(5, dbo.updateState.toLong())
    execute.bindLong(6, dbo.updatedAt)
    execute.bindLong(7, dbo.syncedAt)
    execute.bindString(8, dbo.description)
    execute.bindLong(9, dbo.totalSaveAssetCount?.toLong())
    execute.bindLong(10, dbo.successAssetCount?.toLong())
    execute.bindLong(11, dbo.inProgressAssetCount?.toLong())
    execute.bindLong(12, dbo.failedAssetCount?.toLong())
    execute.bindString(13, dbo.downloadStatus?.let { it ->
        impl.database.QuaraNexDBOAdapter.downloadStatusAdapter.encode(it)
    })
    // Booleans are stored as 1 or 0; a null Boolean? binds SQL NULL, which the mappers read back
    // as null.
    execute.bindLong(14, dbo.isSavedOffline?.let { it -> if (it) 1L else 0L })
    execute.bindLong(15, dbo.autoSync?.let { if (it) 1L else 0L })
    execute.bindLong(16, if (dbo.isNotificationShown) 1L else 0L)
    execute.bindString(17, dbo.repHubView)
    execute.bindString(18, dbo.pageId)
  }
}
