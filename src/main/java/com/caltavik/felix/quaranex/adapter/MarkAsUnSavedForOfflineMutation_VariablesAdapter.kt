/*
 * Writes the variables of MarkAsUnSavedForOfflineMutation as JSON, putting the assetId list under
 * the name assetId as an array of strings, so an empty list gives an empty array. fromJson always
 * throws IllegalStateException, so this adapter can only serialize.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.MarkAsUnSavedForOfflineMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object MarkAsUnSavedForOfflineMutation_VariablesAdapter : Adapter<MarkAsUnSavedForOfflineMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsUnSavedForOfflineMutation = throw IllegalStateException("Input type used in output position")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAsUnSavedForOfflineMutation) {
    writer.name("assetId")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.assetId)
  }
}
