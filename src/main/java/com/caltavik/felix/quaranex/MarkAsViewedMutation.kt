/*
 * Describes a GraphQL mutation that records a view of one asset, tagged with a referer enum value,
 * and reads back the asset's id and its stats counters. The Apollo runtime sends it with id(),
 * document() and name(), writes assetId and referer through the variables adapter in
 * serializeVariables, and parses the reply into Data with adapter(), following the selections that
 * rootField() attaches to the Mutation root type.
 */
package com.caltavik.felix.quaranex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.quaranex.adapter.MarkAsViewedMutation_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.MarkAsViewedMutation_VariablesAdapter
import com.caltavik.felix.quaranex.selections.MarkAsViewedMutationSelections
import com.caltavik.felix.quaranex.type.Mutation
import com.caltavik.felix.quaranex.type.RepAssetActionReferer

data class MarkAsViewedMutation(
  val assetId: String,
  val referer: RepAssetActionReferer,
) : com.apollographql.apollo3.api.Mutation<MarkAsViewedMutation.Data> {
  data class Data(
    val repAssetLibrary: RepAssetLibrary?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class RepAssetLibrary(
    val viewedAsset: ViewedAsset,
  )

  data class ViewedAsset(
    val id: String,
    val stats: Stats,
  )

  /**
   * Every counter here is nullable, so a reply may leave out any of rating, downloads, views,
   * bookmarked or ratingCount, while viewedAsset and stats themselves are required.
   */
  data class Stats(
    val rating: Double?,
    val downloads: Int?,
    val views: Int?,
    val bookmarked: Int?,
    val ratingCount: Int?,
  )

  companion object {
    const val OPERATION_ID: String = "b7cdb813ba4d229faecd02a57b53cd407c7cc3abfd8fecc51836a8d1f5f778bb"

    val OPERATION_DOCUMENT: String
      get() = "mutation markAsViewed($" + "assetId: String!, $" + "referer: RepAssetActionReferer!) { repAssetLibrary { viewedAsset(assetId: $" + "assetId, referer: $" + "referer) { id stats { rating downloads views bookmarked ratingCount } } } }"

    const val OPERATION_NAME: String = "markAsViewed"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = MarkAsViewedMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    MarkAsViewedMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
    .selections(MarkAsViewedMutationSelections.__root)
    .build()
}
