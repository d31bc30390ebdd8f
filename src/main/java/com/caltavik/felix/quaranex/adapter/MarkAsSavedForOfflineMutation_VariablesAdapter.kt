/*
 * Writes the variables of MarkAsSavedForOfflineMutation as JSON, putting the assetId list under
 * the name assetId as an array of strings, so an empty list gives an empty array. fromJson always
 * throws IllegalStateException, so this adapter can only serialize.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.MarkAsSavedForOfflineMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object MarkAsSavedForOfflineMutation_VariablesAdapter : Adapter<MarkAsSavedForOfflineMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsSavedForOfflineMutation = throw IllegalStateException("Input type used in output position")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAsSavedForOfflineMutation) {
    writer.name("assetId")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.assetId)
  }
}
