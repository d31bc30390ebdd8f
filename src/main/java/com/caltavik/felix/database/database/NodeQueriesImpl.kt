/*
 * Upserts one Node row by binding its five fields in table column order, with the type encoded by
 * the node adapter. No query listeners are notified after the write.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlDriver
import com.caltavik.felix.database.entity.form.node.Node
import com.caltavik.felix.database.entity.form.node.NodeQueries
import com.squareup.sqldelight.TransacterImpl

internal class NodeQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), NodeQueries {
  override fun insert(node: Node) {
    driver.execute(-1948651494, """INSERT OR REPLACE INTO Node VALUES (?, ?, ?, ?, ?)""", 5) {
          bindString(1, node.id)
          bindString(2, node.child)
          // The type goes through NodeAdapter and is bound as a string.
          bindString(3, database.NodeAdapter.typeAdapter.encode(node.type))
          bindLong(4, node.entityVersion.toLong())
          bindString(5, node.entityId)
        }
  }
}
