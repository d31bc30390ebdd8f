/*
 * Defines a lighter Apollo query that fetches only the id and usage counters for a list of asset
 * ids. It uses the same flow as the metadata query: the variables adapter writes assetId, and the
 * response adapter parses the reply into Data, then RepAssetLibrary, then a nullable list of
 * Asset, each with a Stats object.
 */
package com.caltavik.felix.quaranex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.quaranex.adapter.FetchAssetStatsByIdQuery_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.FetchAssetStatsByIdQuery_VariablesAdapter
import com.caltavik.felix.quaranex.selections.FetchAssetStatsByIdQuerySelections
import com.caltavik.felix.quaranex.type.Query

data class FetchAssetStatsByIdQuery(
  val assetId: List<String>
) : com.apollographql.apollo3.api.Query<FetchAssetStatsByIdQuery.Data> {
  data class Data(
    val repAssetLibrary: RepAssetLibrary
  ) : com.apollographql.apollo3.api.Query.Data

  data class RepAssetLibrary(
    val asset: List<Asset>?
  )

  /**
   * stats is non-null, so each returned asset is expected to carry a stats object, while only the
   * counters inside it may be absent.
   */
  data class Asset(
    val id: String,
    val stats: Stats
  )

  /**
   * Every counter is nullable, so a missing value parses as null rather than zero; callers must
   * pick their own default before summing or displaying.
   */
  data class Stats(
    val rating: Double?,
    val downloads: Int?,
    val views: Int?,
    val bookmarked: Int?,
    val ratingCount: Int?,
    val externalViews: Int?,
    val shares: Int?
  )

  companion object {
      const val OPERATION_ID: String =
        "a8d578332122c581c4e25b3b1cca3eb5d3cd5d5d08def3e0e34f03f972553a39"

      const val OPERATION_NAME: String = "fetchAssetStatsById"

      /**
       * This reads the same aliased fetchAssetsById field but selects plain fields with no
       * fragment spreads, so Asset has no __typename.
       */
      val OPERATION_DOCUMENT: String
        get() = "query fetchAssetStatsById(\$assetId: [String!]!) { repAssetLibrary { asset: fetchAssetsById(assetId: \$assetId) { id stats { rating downloads views bookmarked ratingCount externalViews shares } } } }"
    }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = FetchAssetStatsByIdQuery_ResponseAdapter.Data.obj()

  /**
   * The generated variables adapter writes assetId from this instance into the JSON variables
   * object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = FetchAssetStatsByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
    .selections(FetchAssetStatsByIdQuerySelections.__root)
    .build()
}
