package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.FetchAssetsByIdQuery
import m9.Adapter
import m9.Adapters
import m9.CustomScalarAdapters
import q9.JsonReader
import q9.JsonWriter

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
/**
 * Same shape as the stats variables adapter: it writes assetId as a list of strings.
 */
public object FetchAssetsByIdQuery_VariablesAdapter : Adapter<FetchAssetsByIdQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchAssetsByIdQuery {
    // Reading variables back is unsupported and always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FetchAssetsByIdQuery,
  ) {
    writer.name("assetId")
    Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.assetId)
  }
}
