/*
 * Writes the query's variables as JSON; reading them back fails. The only variable,
 * supportedWidgets, is written just when the caller has set it.
 */
package com.caltavik.felix.widget.adapter

import com.caltavik.felix.widget.GetHomePageQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

object GetHomePageQuery_VariablesAdapter : Adapter<GetHomePageQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomePageQuery {
        // error() throws IllegalStateException, so any attempt to parse variables with this
        // adapter fails.
        error("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomePageQuery) {
        // An Optional.Absent value writes nothing, so the key is left out. Optional.Present(null)
        // writes the key with a JSON null, because present() unwraps the value and nullable()
        // allows null.
        if (value.supportedWidgets is Optional.Present)  {
            writer.name("supportedWidgets")
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.supportedWidgets)
        }
    }
}
