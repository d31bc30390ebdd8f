/*
 * Holds one stored event row as five string columns; toString prints each column on its own line.
 */
package com.caltavik.felix.database.common

data class DirtyEventDBO (
    val id: String,
    val time: String,
    val parentType: String,
    val eventType: String,
    val data_: String
) {
    override fun toString(): String {
        return """
  |DirtyEventDBO [
  |  id: $id
  |  time: $time
  |  parentType: $parentType
  |  eventType: $eventType
  |  data_: $data_
  |]
  """.trimMargin()
    }
}
