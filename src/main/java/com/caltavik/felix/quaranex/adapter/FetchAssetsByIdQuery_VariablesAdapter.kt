/*
 * Writes the variables of FetchAssetsByIdQuery to JSON and rejects any attempt to read them back.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.FetchAssetsByIdQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantVisibilityModifier",
  "PropertyName",
  "RemoveRedundantQualifierName",
  "RedundantCompanionReference",
  "UNCHECKED_CAST",
  "DEPRECATION"
)
public object FetchAssetsByIdQuery_VariablesAdapter : Adapter<FetchAssetsByIdQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchAssetsByIdQuery {
    // Every call throws an IllegalStateException, because this adapter handles variables only in
    // the writing direction.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FetchAssetsByIdQuery,
  ) {
    // Writes assetId as a JSON array of strings, and a null entry is not accepted; the caller must
    // already have begun the surrounding object.
    writer.name("assetId")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.assetId)
  }
}
