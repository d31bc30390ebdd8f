/*
 * Describes a GraphQL mutation that calls repAssetLibrary.bookmarkAsset for one asset and reads
 * back that asset's id and stats. The three constructor values are the operation's variables.
 * serializeVariables writes them as JSON, and the client sends them with OPERATION_DOCUMENT. The
 * adapter from adapter() then parses the reply into Data, then RepAssetLibrary, BookmarkAsset and
 * Stats, following the selection tree that rootField attaches to the Mutation type.
 */
package com.caltavik.felix.quaranex

import com.caltavik.felix.quaranex.adapter.BookmarkAssetMutation_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.BookmarkAssetMutation_VariablesAdapter
import com.caltavik.felix.quaranex.selections.BookmarkAssetMutationSelections
import com.caltavik.felix.quaranex.type.Mutation
import com.caltavik.felix.quaranex.type.RepAssetActionReferer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * isBookmarked is sent as the $isBookmarked variable, but the document passes it to
 * bookmarkAsset's value argument, so renaming it on one side alone breaks the request.
 */
data class BookmarkAssetMutation(
  val assetId: String,
  val isBookmarked: Boolean,
  val referer: RepAssetActionReferer
) : com.apollographql.apollo3.api.Mutation<BookmarkAssetMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  // Root "data" field of the Mutation type with this operation's selections.
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", Mutation.type).selections(BookmarkAssetMutationSelections.__root).build()

  // Adapter that reads the response into Data.
  override fun adapter(): Adapter<Data> = BookmarkAssetMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BookmarkAssetMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  companion object {
    const val OPERATION_ID: String =
      "0a33df9787fe72052f66aa3571f81d7303540a17ed2a5932fb1a2f9500977d97"

    const val OPERATION_NAME: String = "bookmarkAsset"

    /**
     * The getter rebuilds the string on each read, and ${'$'} emits a literal dollar sign so
     * Kotlin does not treat $assetId or $referer as string templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation bookmarkAsset(${'$'}assetId: String!, ${'$'}isBookmarked: Boolean!, ${'$'}referer: RepAssetActionReferer!) { repAssetLibrary { bookmarkAsset(assetId: ${'$'}assetId, referer: ${'$'}referer, value: ${'$'}isBookmarked) { id stats { rating downloads views bookmarked ratingCount } } } }"
  }

  /**
   * repAssetLibrary may be null in a parsed response, while bookmarkAsset and stats beneath it are
   * non-null.
   */
  data class Data(
    val repAssetLibrary: RepAssetLibrary?
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class RepAssetLibrary(
    val bookmarkAsset: BookmarkAsset
  )

  data class BookmarkAsset(
    val id: String,
    val stats: Stats
  )

  /**
   * Each count may be null on its own, and rating alone is a Double rather than an Int.
   */
  data class Stats(
    val rating: Double?,
    val downloads: Int?,
    val views: Int?,
    val bookmarked: Int?,
    val ratingCount: Int?
  )
}
