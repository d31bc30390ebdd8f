/*
 * Writes the variables of ListReviewQuery as JSON for the request. It only writes, so reading
 * throws. toJson emits bare name/value pairs, so the caller must already have opened the enclosing
 * object.
 */
package com.caltavik.felix.basecoaching.adapter

import com.caltavik.felix.basecoaching.ListReviewQuery
import com.caltavik.felix.basecoaching.type.adapter.ReviewFilter_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

object ListReviewQuery_VariablesAdapter : Adapter<ListReviewQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListReviewQuery {
        // Variables only go from client to server, so there is nothing to parse back into a query.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: ListReviewQuery,
    ) {
        writer.name("filter")
        // filter is always written, and obj() puts the filter's fields inside their own nested
        // object.
        ReviewFilter_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
        // from and size are written only when each is a Optional.Present. Otherwise the key is skipped
        // rather than written as null.
        if (value.from is Optional.Present) {
            writer.name("from")
            // present() unwraps the Optional and the nullable Int adapter writes Present(null) as
            // "from": null, while Absent drops the key.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.from)
        }
        if (value.size is Optional.Present) {
            writer.name("size")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.size)
        }
    }
}
