/*
 * Writes the query's single variable, fromTime, through the dateTimeAdapter custom scalar adapter.
 * Reading variables back is not supported, and fromJson always throws IllegalStateException.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.apollo.adapter.dateTimeAdapter
import com.caltavik.felix.quaranex.FetchUpdatedAssetsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FetchUpdatedAssetsQuery_VariablesAdapter : Adapter<FetchUpdatedAssetsQuery> {
   public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchUpdatedAssetsQuery {
     throw IllegalStateException("Input type used in output position")
   }

   public override fun toJson(
     writer: JsonWriter,
     customScalarAdapters: CustomScalarAdapters,
     `value`: FetchUpdatedAssetsQuery
   ) {
      // Only a name and its value are written, so the caller must already have opened the
      // enclosing JSON object.
      writer.name("fromTime")
      dateTimeAdapter.toJson(writer, customScalarAdapters, value.fromTime)
   }
}
