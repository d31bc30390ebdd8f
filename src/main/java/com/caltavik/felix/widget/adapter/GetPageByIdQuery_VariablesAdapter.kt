/*
 * Writes the variables of GetPageByIdQuery as JSON names and values, with id and the three device
 * flags always present; reading the variables back is not supported.
 */
package com.caltavik.felix.widget.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.widget.GetPageByIdQuery
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object GetPageByIdQuery_VariablesAdapter : Adapter<GetPageByIdQuery> {
  /**
   * Variables only flow out into the request, so any attempt to read them throws
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPageByIdQuery = throw
      IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetPageByIdQuery,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("isWeb")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isWeb)
    writer.name("isMobile")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isMobile)
    writer.name("isTablet")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isTablet)
    // An absent supportedWidgets writes no name at all, while Optional.Present(null) writes an
    // explicit null. present() unwraps the Optional before the nullable list adapter writes each
    // string.
    if (value.supportedWidgets is Optional.Present) {
      writer.name("supportedWidgets")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.supportedWidgets)
    }
  }
}
