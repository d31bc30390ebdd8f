package com.caltavik.felix.quaranex

import com.caltavik.felix.quaranex.adapter.DownloadedAssetMutation_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.DownloadedAssetMutation_VariablesAdapter
import com.caltavik.felix.quaranex.selections.DownloadedAssetMutationSelections
import com.caltavik.felix.quaranex.type.Mutation
import com.caltavik.felix.quaranex.type.RepAssetActionReferer
import m9.b_2
import m9.d_2
import m9.k0_2
import m9.o0_2
import m9.q_2
import m9.z_2
import q9.g_2

/**
 * Carries only the asset and referer; unlike the bookmark operation there is no flag, so each call
 * reports a download.
 */
data class DownloadedAssetMutation(
  val assetId: String,
  val referer: RepAssetActionReferer
) : k0_2<DownloadedAssetMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  // Root "data" field of the Mutation type with this operation's selections.
  override fun rootField(): q_2 =
      q_2.a_2("data", Mutation.type).e(DownloadedAssetMutationSelections.__root).c()

  // Adapter that reads the response into Data.
  override fun adapter(): b_2<Data> = d_2.d(DownloadedAssetMutation_ResponseAdapter.Data, false)

  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) {
    DownloadedAssetMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  companion object {
    const val OPERATION_ID: String =
      "d09198f782659ad98325126d4b76ddf7b35c2962c3df0e8fbdb5bf1a761128e6"

    const val OPERATION_NAME: String = "downloadedAsset"

    /**
     * ${'$'} emits a literal dollar sign, which Kotlin would otherwise read as a template.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation downloadedAsset(${'$'}assetId: String!, ${'$'}referer: RepAssetActionReferer!) { repAssetLibrary { downloadedAsset(assetId: ${'$'}assetId, referer: ${'$'}referer) { id stats { rating downloads views bookmarked ratingCount } } } }"
  }

  data class Data(
    val repAssetLibrary: RepAssetLibrary?
  ) : o0_2.a_2

  data class RepAssetLibrary(
    val downloadedAsset: DownloadedAsset
  )

  data class DownloadedAsset(
    val id: String,
    val stats: Stats
  )

  /**
   * Same fields as the bookmark operation's Stats but a separate type, so values are not shared
   * between the two. Each may be null.
   */
  data class Stats(
    val rating: Double?,
    val downloads: Int?,
    val views: Int?,
    val bookmarked: Int?,
    val ratingCount: Int?
  )
}
