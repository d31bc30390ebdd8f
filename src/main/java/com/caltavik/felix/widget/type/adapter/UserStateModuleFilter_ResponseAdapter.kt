/*
 * Serializes UserStateModuleFilter as the JSON string in its rawValue and parses it back from such
 * a string.
 */
package com.caltavik.felix.widget.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.widget.type.UserStateModuleFilter

public object UserStateModuleFilter_ResponseAdapter : Adapter<UserStateModuleFilter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserStateModuleFilter {
    // The !! throws NullPointerException for a JSON null; in the filter, userState elements come
    // through list(), and only the list may be null.
    val rawValue = reader.nextString()!!
    return UserStateModuleFilter.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserStateModuleFilter,
  ) {
    // Writes the element's rawValue string; array brackets come from the list() wrapper.
    writer.value(value.rawValue)
  }
}
