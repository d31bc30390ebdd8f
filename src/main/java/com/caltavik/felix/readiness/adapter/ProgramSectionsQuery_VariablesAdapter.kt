/*
 * Writes the variables of ProgramSectionsQuery as JSON fields into an object the caller has
 * already opened. from and size are always written, while visibility and seriesIds are written
 * only when they are Optional.Present. Reading variables back is not supported.
 */
package com.caltavik.felix.readiness.adapter

import com.caltavik.felix.readiness.ProgramSectionsQuery
import com.caltavik.felix.readiness.type.adapter.SeriesVisibility_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional

object ProgramSectionsQuery_VariablesAdapter : Adapter<ProgramSectionsQuery> {
  
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgramSectionsQuery {
    // Variables only travel outward in a request, so any attempt to read them fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProgramSectionsQuery) {
    // Optional.Absent leaves the key out entirely, which differs from sending a value.
    if(value.visibility is Optional.Present) {
      writer.name("visibility")
      SeriesVisibility_ResponseAdapter.optional().toJson(writer, customScalarAdapters, value.visibility)
    }
    // from and size are plain Int values and are always sent.
    writer.name("from")
    IntAdapter.toJson(writer, customScalarAdapters, value.from)
    writer.name("size")
    IntAdapter.toJson(writer, customScalarAdapters, value.size)
    // Present(null) still writes the key, with a JSON null value, because the adapter chain
    // includes nullable(); only Absent omits it.
    if(value.seriesIds is Optional.Present) {
      writer.name("seriesIds")
      StringAdapter.list().nullable().optional().toJson(writer, customScalarAdapters, value.seriesIds)
    }
  }
}
