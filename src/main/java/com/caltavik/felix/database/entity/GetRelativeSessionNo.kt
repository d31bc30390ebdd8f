/*
 * Wraps one nullable relative session number, which toString prints as a labeled block.
 */
package com.caltavik.felix.database.entity

data class GetRelativeSessionNo(
    val relativeSessionNo: Int?
) {
  override fun toString(): String = """
  |GetRelativeSessionNo [
  |  relativeSessionNo: $relativeSessionNo
  |]
  """.trimMargin()
}
