/*
 * Converts QnaSubType to and from its rawValue string when a GraphQL response is parsed or
 * re-serialized.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.QnaSubType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object QnaSubType_ResponseAdapter : Adapter<QnaSubType> {
  /**
   * The token must be a non-null string; a null from nextString makes the !! throw.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      QnaSubType = QnaSubType.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: QnaSubType
  ) {
    writer.value(value.rawValue)
  }
}
