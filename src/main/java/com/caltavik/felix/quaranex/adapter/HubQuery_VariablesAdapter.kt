/*
 * Writes HubQuery's single variable, hubId, as a plain string. Variables are only ever serialized,
 * so fromJson always throws IllegalStateException.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.HubQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object HubQuery_VariablesAdapter : Adapter<HubQuery> {
   public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HubQuery {
     throw IllegalStateException("Input type used in output position")
   }

   public override fun toJson(
     writer: JsonWriter,
     customScalarAdapters: CustomScalarAdapters,
     `value`: HubQuery
   ) {
      // No object is opened here, so the caller must already be inside the variables object when
      // this name is written.
      writer.name("hubId")
      StringAdapter.toJson(writer, customScalarAdapters, value.hubId)
   }
}
