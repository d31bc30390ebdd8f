/*
 * Maps InvitationSubType to and from one JSON string. The string that fromJson reads is handed to
 * InvitationSubType.safeValueOf, and toJson writes rawValue out.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.InvitationSubType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object InvitationSubType_ResponseAdapter : Adapter<InvitationSubType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InvitationSubType {
    // The !! throws NullPointerException when reader.nextString() returns null, skipping safeValueOf.
    val rawValue = reader.nextString()!!
    return InvitationSubType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InvitationSubType,
  ) {
    // Output is one bare value. Being an object with no fields, the adapter keeps no state between
    // calls.
    writer.value(value.rawValue)
  }
}
