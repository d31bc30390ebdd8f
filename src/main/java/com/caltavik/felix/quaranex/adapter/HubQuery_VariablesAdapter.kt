package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.HubQuery
import m9.Adapter
import m9.Adapters
import m9.CustomScalarAdapters
import q9.JsonReader
import q9.JsonWriter

object HubQuery_VariablesAdapter : Adapter<HubQuery> {
   public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HubQuery {
     // Variables go only into the request, so reading them back always throws.
     throw IllegalStateException("Input type used in output position")
   }

   public override fun toJson(
     writer: JsonWriter,
     customScalarAdapters: CustomScalarAdapters,
     `value`: HubQuery
   ) {
      // hubId is the only variable this query sends.
      writer.t("hubId")
      Adapters.a.toJson(writer, customScalarAdapters, value.hubId)
   }
}
