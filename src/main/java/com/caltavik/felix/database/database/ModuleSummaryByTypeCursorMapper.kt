/*
 * Maps a three-column cursor row to ModuleSummaryByType through the injected mapper. The third
 * column is required text, decoded into an EntityType by the entity-static type adapter, and a
 * null there throws before decoding.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.database.reviewer.ModuleSummaryByType

internal class ModuleSummaryByTypeCursorMapper(
  private val mapper: (
    entityId: String,
    name: String,
    type_: EntityType
  ) -> ModuleSummaryByType,
  private val queries: ReviewerDashboardQueriesImpl
) : (SqlCursor) -> ModuleSummaryByType {
  override fun invoke(cursor: SqlCursor): ModuleSummaryByType = mapper(
    cursor.getString(0)!!,
    cursor.getString(1)!!,
    queries.database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(2)!!)
  )
}
