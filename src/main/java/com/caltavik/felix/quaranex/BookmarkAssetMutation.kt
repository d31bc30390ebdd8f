package com.caltavik.felix.quaranex

import com.caltavik.felix.quaranex.adapter.BookmarkAssetMutation_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.BookmarkAssetMutation_VariablesAdapter
import com.caltavik.felix.quaranex.selections.BookmarkAssetMutationSelections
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
 * Each property maps to a non-null variable in OPERATION_DOCUMENT: $assetId, $isBookmarked and
 * $referer.
 */
data class BookmarkAssetMutation(
  val assetId: String,
  val isBookmarked: Boolean,
  val referer: RepAssetActionReferer
) : k0_2<BookmarkAssetMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  // Root "data" field of the Mutation type with this operation's selections.
  override fun rootField(): q_2 =
      q_2.a_2("data", Mutation.type).e(BookmarkAssetMutationSelections.__root).c()

  // Adapter that reads the response into Data.
  override fun adapter(): b_2<Data> = d_2.d(BookmarkAssetMutation_ResponseAdapter.Data, false)

  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) {
    BookmarkAssetMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  companion object {
    const val OPERATION_ID: String =
      "0a33df9787fe72052f66aa3571f81d7303540a17ed2a5932fb1a2f9500977d97"

    const val OPERATION_NAME: String = "bookmarkAsset"

    /**
     * ${'$'} emits a literal dollar sign, which Kotlin would otherwise read as a template.
     * isBookmarked is passed to the field's value argument, so one operation both sets and clears
     * a bookmark.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation bookmarkAsset(${'$'}assetId: String!, ${'$'}isBookmarked: Boolean!, ${'$'}referer: RepAssetActionReferer!) { repAssetLibrary { bookmarkAsset(assetId: ${'$'}assetId, referer: ${'$'}referer, value: ${'$'}isBookmarked) { id stats { rating downloads views bookmarked ratingCount } } } }"
  }

  data class Data(
    val repAssetLibrary: RepAssetLibrary?
  ) : o0_2.a_2

  data class RepAssetLibrary(
    val bookmarkAsset: BookmarkAsset
  )

  data class BookmarkAsset(
    val id: String,
    val stats: Stats
  )

  /**
   * Every stat is nullable, so an absent rating or count must be handled by callers rather than
   * treated as zero.
   */
  data class Stats(
    val rating: Double?,
    val downloads: Int?,
    val views: Int?,
    val bookmarked: Int?,
    val ratingCount: Int?
  )
}
