package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.ProgramSectionsQuery
import com.caltavik.felix.readiness.type.adapter.SeriesVisibility_ResponseAdapter
import m9.Adapter
import m9.Adapters
import m9.CustomScalarAdapters
import m9.Optional
import q9.JsonReader
import q9.JsonWriter

object ProgramSectionsQuery_VariablesAdapter : Adapter<ProgramSectionsQuery> {
  
  /**
   * This adapter only writes query variables; reading them back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramSectionsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramSectionsQuery) {
    // When visibility or seriesIds is absent, its key is left out entirely. from and size are
    // always written.
    if(value.visibility is Optional.Present) {
      writer.name("visibility")
      Adapters.optional(SeriesVisibility_ResponseAdapter).toJson(writer, customScalarAdapters, value.visibility)
    }
    writer.name("from")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.from)
    writer.name("size")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.size)
    // A Present value may still hold a null list, because the inner adapter is nullable.
    if(value.seriesIds is Optional.Present) {
      writer.name("seriesIds")
      Adapters.optional(Adapters.nullable(Adapters.list(Adapters.StringAdapter))).toJson(writer, customScalarAdapters, value.seriesIds)
    }
  }
}
