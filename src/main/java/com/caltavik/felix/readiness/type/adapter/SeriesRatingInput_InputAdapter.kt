/*
 * Writes SeriesRatingInput as GraphQL input-object fields; the caller opens the enclosing object,
 * rating is always sent, and ratedOn is sent only when it was set.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.SeriesRatingInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object SeriesRatingInput_InputAdapter : Adapter<SeriesRatingInput> {
  /**
   * Parsing throws; this adapter handles the input type only on the write side.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SeriesRatingInput = throw IllegalStateException("Input type used in output position")

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SeriesRatingInput
  ) {
    writer.name("rating")
    IntAdapter.toJson(writer, customScalarAdapters, value.rating)
    // An absent optional field is left out of the JSON
    if (value.ratedOn is Optional.Present) {
      writer.name("ratedOn")
      // present() unwraps the Optional, so Optional.Present(null) is written as an explicit JSON
      // null and Optional.Present("x") as the string "x".
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.ratedOn)
    }
  }
}
