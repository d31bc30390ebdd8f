/*
 * Holds the single nullable column returned by a preference lookup by key.
 */
package com.caltavik.felix.database.user

data class GetValueByKey(
  val value_: String?
) {
  override fun toString(): String = """
  |GetValueByKey [
  |  value_: $value_
  |]
  """.trimMargin()
}
