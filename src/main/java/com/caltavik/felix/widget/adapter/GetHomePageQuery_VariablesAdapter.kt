package com.caltavik.felix.widget.adapter

import com.caltavik.felix.widget.GetHomePageQuery
import m9.Adapter
import m9.Adapters
import m9.CustomScalarAdapters
import m9.Optional
import q9.JsonReader
import q9.JsonWriter

/**
 * Serializes the query variables only.
 */
object GetHomePageQuery_VariablesAdapter : Adapter<GetHomePageQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomePageQuery {
        // Reading variables back is never supported, so this always throws IllegalStateException.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomePageQuery) {
        // An absent value omits the variable, while Present(null) writes an explicit null.
        if (value.supportedWidgets is Optional.Present)  {
            writer.name("supportedWidgets")
            Adapters.e(Adapters.nullable(Adapters.list(Adapters.StringAdapter))).toJson(writer, customScalarAdapters, value.supportedWidgets)
        }
    }
}
