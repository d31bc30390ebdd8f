/*
 * Holds the id and showSection flag that the default FormQueries.form lookup returns.
 */
package com.caltavik.felix.database.entity.form

data class Form(
    val id: String,
    val showSection: Boolean
) {
    override fun toString(): String = """
  |Form [
  |  id: $id
  |  showSection: $showSection
  |]
  """.trimMargin()
}
