/*
 * Describes a GraphQL mutation that calls repAssetLibrary.downloadedAsset with an asset id and a
 * referer, and reads back the asset's id and stats. serializeVariables writes the two constructor
 * values as JSON to go with OPERATION_DOCUMENT. adapter() then parses the reply into Data, then
 * RepAssetLibrary, DownloadedAsset and Stats, following the selections attached in rootField. The
 * response shape matches BookmarkAssetMutation field for field, yet its nested classes are
 * distinct types.
 */
package com.caltavik.felix.quaranex

import com.caltavik.felix.quaranex.adapter.DownloadedAssetMutation_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.DownloadedAssetMutation_VariablesAdapter
import com.caltavik.felix.quaranex.selections.DownloadedAssetMutationSelections
import com.caltavik.felix.quaranex.type.Mutation
import com.caltavik.felix.quaranex.type.RepAssetActionReferer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Unlike the bookmark mutation there is no boolean here: the request carries only assetId and
 * referer, and the document declares both as required.
 */
data class DownloadedAssetMutation(
  val assetId: String,
  val referer: RepAssetActionReferer
) : com.apollographql.apollo3.api.Mutation<DownloadedAssetMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  // Root "data" field of the Mutation type with this operation's selections.
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", Mutation.type).selections(DownloadedAssetMutationSelections.__root).build()

  // Adapter that reads the response into Data.
  override fun adapter(): Adapter<Data> = DownloadedAssetMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    DownloadedAssetMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  companion object {
    const val OPERATION_ID: String =
      "d09198f782659ad98325126d4b76ddf7b35c2962c3df0e8fbdb5bf1a761128e6"

    const val OPERATION_NAME: String = "downloadedAsset"

    /**
     * The getter rebuilds the string on each read, and ${'$'} emits a literal dollar sign so
     * $assetId and $referer stay GraphQL variables instead of Kotlin string templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation downloadedAsset(${'$'}assetId: String!, ${'$'}referer: RepAssetActionReferer!) { repAssetLibrary { downloadedAsset(assetId: ${'$'}assetId, referer: ${'$'}referer) { id stats { rating downloads views bookmarked ratingCount } } } }"
  }

  /**
   * repAssetLibrary may be null in a parsed response, while downloadedAsset and stats beneath it
   * are non-null.
   */
  data class Data(
    val repAssetLibrary: RepAssetLibrary?
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class RepAssetLibrary(
    val downloadedAsset: DownloadedAsset
  )

  data class DownloadedAsset(
    val id: String,
    val stats: Stats
  )

  /**
   * Each count may be null independently, and rating alone is a Double.
   */
  data class Stats(
    val rating: Double?,
    val downloads: Int?,
    val views: Int?,
    val bookmarked: Int?,
    val ratingCount: Int?
  )
}
