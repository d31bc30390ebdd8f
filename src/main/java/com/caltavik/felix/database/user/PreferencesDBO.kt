/*
 * Key and nullable value pair, the row type that PreferencesQueries.insert takes.
 */
package com.caltavik.felix.database.user

data class PreferencesDBO(
  val key: String,
  val value_: String?
) {
  override fun toString(): String = """
  |PreferencesDBO [
  |  key: $key
  |  value_: $value_
  |]
  """.trimMargin()
}
