/*
 * Writes the reviewer sessions query's variables as JSON: after and filter on every call, first
 * only when set. Decoding is refused, since variables only travel outwards.
 */
package com.caltavik.felix.coaching.adapter

import com.caltavik.felix.coaching.ReviewerSessionsQuery
import com.caltavik.felix.coaching.type.adapter.ReviewerSessionsFilter_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object ReviewerSessionsQuery_VariablesAdapter : Adapter<ReviewerSessionsQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReviewerSessionsQuery = 
       throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReviewerSessionsQuery) {
        writer.name("after")
        StringAdapter.toJson(writer, customScalarAdapters, value.after)
        // An Optional.Absent first leaves the key out. A present one goes through
        // NullableIntAdapter, so Optional.Present(null) is written as an explicit JSON null rather
        // than omitted.
        if (value.first is Optional.Present) {
            writer.name("first")
            NullableIntAdapter.present().toJson(writer,
                    customScalarAdapters, value.first)
        }
        writer.name("filter")
        // obj() writes the filter as a nested object through its input-object adapter.
        ReviewerSessionsFilter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
    }
}
