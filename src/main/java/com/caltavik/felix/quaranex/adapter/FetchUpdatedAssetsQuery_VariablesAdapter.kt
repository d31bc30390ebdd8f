package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.apollo.adapter.dateTimeAdapter
import com.caltavik.felix.quaranex.FetchUpdatedAssetsQuery
import m9.Adapter
import m9.CustomScalarAdapters
import q9.JsonReader
import q9.JsonWriter

object FetchUpdatedAssetsQuery_VariablesAdapter : Adapter<FetchUpdatedAssetsQuery> {
   public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchUpdatedAssetsQuery {
     // Variables are only written into the request and never parsed back, so reading them always
     // throws.
     throw IllegalStateException("Input type used in output position")
   }

   public override fun toJson(
     writer: JsonWriter,
     customScalarAdapters: CustomScalarAdapters,
     `value`: FetchUpdatedAssetsQuery
   ) {
      // fromTime is the only variable this query sends.
      writer.t("fromTime")
      dateTimeAdapter.toJson(writer, customScalarAdapters, value.fromTime)
   }
}
