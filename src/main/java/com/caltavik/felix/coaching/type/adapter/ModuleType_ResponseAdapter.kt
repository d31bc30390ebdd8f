/*
 * Converts ModuleType to and from its GraphQL string form. RemediationInput_InputAdapter also uses
 * this adapter for its mtEntityType field.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.ModuleType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ModuleType_ResponseAdapter : Adapter<ModuleType> {
  /**
   * The !! throws a NullPointerException when the token is JSON null, so this adapter expects a
   * string.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ModuleType = ModuleType.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ModuleType,
  ) {
    writer.value(value.rawValue)
  }
}
