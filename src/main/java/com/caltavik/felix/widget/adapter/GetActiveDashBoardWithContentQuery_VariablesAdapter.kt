/*
 * Writes the query's variables as JSON. toJson writes a single "accessibleModules" entry through
 * the filter's input adapter, and fromJson always throws because variables are only written and
 * never parsed.
 */
package com.caltavik.felix.widget.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.widget.GetActiveDashBoardWithContentQuery
import com.caltavik.felix.widget.type.adapter.AccessibleModulesFilter_InputAdapter

public object GetActiveDashBoardWithContentQuery_VariablesAdapter :
    Adapter<GetActiveDashBoardWithContentQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetActiveDashBoardWithContentQuery = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetActiveDashBoardWithContentQuery,
  ) {
    // Only the name/value pair is written here; the caller opens and closes the surrounding
    // variables object.
    writer.name("accessibleModules")
    AccessibleModulesFilter_InputAdapter.obj().toJson(writer, customScalarAdapters,
        value.accessibleModules)
  }
}
