/*
 * Holds one attribute row with its parent id and sync time, all non-null, and prints it as a
 * bracketed multi-line block.
 */
package com.caltavik.felix.database.quaranex

data class AttributeDBO (
      val attributeId: String,
      val name: String,
      val parentId: String,
      val syncedAt: Long
) {
  override fun toString(): String = """
  |AttributeDBO [
  |  attributeId: $attributeId
  |  name: $name
  |  parentId: $parentId
  |  syncedAt: $syncedAt
  |]
  """.trimMargin()
}
