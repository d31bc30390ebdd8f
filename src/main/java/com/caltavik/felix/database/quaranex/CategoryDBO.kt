/*
 * Immutable category record holding a parent id, a name and a Long sync time.
 */
package com.caltavik.felix.database.quaranex

data class CategoryDBO(
    val categoryId: String,
    val parentId: String,
    val name: String,
    val syncedAt: Long
) {
  /**
   * Prints each field on its own bracketed line.
   */
  override fun toString(): String = """
  |CategoryDBO [
  |  categoryId: $categoryId
  |  parentId: $parentId
  |  name: $name
  |  syncedAt: $syncedAt
  |]
  """.trimMargin()
}
