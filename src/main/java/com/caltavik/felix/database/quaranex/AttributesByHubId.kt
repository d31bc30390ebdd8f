/*
 * Immutable row that pairs a category's id and name with one attribute's id and name.
 */
package com.caltavik.felix.database.quaranex

data class AttributesByHubId(
    val categoryId: String,
    val categoryName: String,
    val attributeId: String,
    val name: String
) {
  /**
   * trimMargin removes each line's text up to the pipe, so each field prints on its own line.
   */
  override fun toString(): String = """
  |AttributesByHubId [
  |  categoryId: $categoryId
  |  categoryName: $categoryName
  |  attributeId: $attributeId
  |  name: $name
  |]
  """.trimMargin()
}
