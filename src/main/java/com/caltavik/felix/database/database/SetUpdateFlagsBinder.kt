package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

// Binds the update state, the update time and the ids of the setUpdateFlags statement.
internal class SetUpdateFlagsBinder(
  private val updateState: Int,
  private val updatedAt: Long,
  private val ids: Collection<String>,
) : (SqlPreparedStatement) -> Unit {

  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindLong(1, updateState.toLong())
    statement.bindLong(2, updatedAt)
    // Each id takes its own parameter after the two fixed ones, so three ids bind to positions 3,
    // 4 and 5.
    ids.forEachIndexed { index, it ->
      statement.bindString(index + 3, it)
    }
  }
}
