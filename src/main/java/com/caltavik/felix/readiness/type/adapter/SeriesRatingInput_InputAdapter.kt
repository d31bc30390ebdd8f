package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.SeriesRatingInput
import m9.Adapters
import m9.CustomScalarAdapters
import m9.Adapter
import m9.Optional
import q9.JsonReader
import q9.JsonWriter

object SeriesRatingInput_InputAdapter : Adapter<SeriesRatingInput> {
  /**
   * Input-only type: it is only serialized, so fromJson always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SeriesRatingInput = throw IllegalStateException("Input type used in output position")

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SeriesRatingInput
  ) {
    // rating is always written; ratedOn is written only when present.
    writer.name("rating")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.rating)
    // An absent optional field is left out of the JSON
    if (value.ratedOn is Optional.Present) {
      writer.name("ratedOn")
      // A field name must come right before its value, so both writes stay inside the check.
      Adapters.present(Adapters.i).toJson(writer, customScalarAdapters, value.ratedOn)
    }
  }
}
