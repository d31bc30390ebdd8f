/*
 * Pairs an attribute with its parent id and category name, all non-null, and prints them as a
 * bracketed multi-line block.
 */
package com.caltavik.felix.database.quaranex

data class Attributes (
      val parentId: String,
      val categoryName: String,
      val attributeId: String,
      val name: String
) {
  override fun toString(): String = """
  |Attributes [
  |  parentId: $parentId
  |  categoryName: $categoryName
  |  attributeId: $attributeId
  |  name: $name
  |]
  """.trimMargin()
}
