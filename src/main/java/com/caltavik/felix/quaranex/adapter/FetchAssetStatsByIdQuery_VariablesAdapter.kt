/*
 * Writes the variables of FetchAssetStatsByIdQuery to JSON and never reads them back.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.FetchAssetStatsByIdQuery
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
public object FetchAssetStatsByIdQuery_VariablesAdapter : Adapter<FetchAssetStatsByIdQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchAssetStatsByIdQuery {
    // This adapter only serializes variables, so every call to fromJson throws an
    // IllegalStateException instead of returning a query.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FetchAssetStatsByIdQuery,
  ) {
    // Emits only the assetId name and its array of non-null strings; the enclosing JSON object
    // must already have been opened by the caller.
    writer.name("assetId")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.assetId)
  }
}
