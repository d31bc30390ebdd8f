/*
 * Writes the single "id" variable of GetWidgetByIdQuery as a string. Reading is not supported.
 */
package com.caltavik.felix.widget.adapter

import com.caltavik.felix.widget.GetWidgetByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetWidgetByIdQuery_VariablesAdapter : Adapter<GetWidgetByIdQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWidgetByIdQuery {
        // error() always throws an IllegalStateException, because variables are only ever written.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWidgetByIdQuery) {
    // Only the name and the value are written here; no enclosing object is opened in this adapter.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
