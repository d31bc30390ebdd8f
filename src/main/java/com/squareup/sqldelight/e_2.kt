/*
 * A query that, on execute, passes its id, SQL text and 0 to driver.b and returns that cursor. Its
 * toString gives fileName:label, for example "Player.sq:selectAll".
 */
package com.squareup.sqldelight

internal class e_2<out RowType : Any>(
  private val a: Int,
  queries: List<b_2<*>>,
  private val driver: com.squareup.sqldelight.db.SqlDriver,
  private val fileName: String,
  private val label: String,
  private val query: String,
  mapper: (com.squareup.sqldelight.db.SqlCursor) -> RowType
) : b_2<RowType>(queries, mapper) {
  override fun execute(): com.squareup.sqldelight.db.SqlCursor = driver.b(a, query, 0)

  override fun toString(): String = "$fileName:$label"
}
