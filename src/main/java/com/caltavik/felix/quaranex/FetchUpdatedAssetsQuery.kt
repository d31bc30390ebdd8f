/*
 * Describes a GraphQL query that takes a timestamp and returns two aliased results in one request.
 * changeAsset holds a list of file strings from fetchUpdatedAssets since fromTime. allAsset holds
 * ids from listOfflineSavedRepRefAssets, reached through Edge and Node. Variables are written by
 * the variables adapter, and responses are read into Data by the response adapter.
 */
package com.caltavik.felix.quaranex

import com.caltavik.felix.quaranex.adapter.FetchUpdatedAssetsQuery_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.FetchUpdatedAssetsQuery_VariablesAdapter
import com.caltavik.felix.quaranex.selections.FetchUpdatedAssetsQuerySelections
import com.caltavik.felix.quaranex.type.Query
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * fromTime is a Long sent as the DateTime scalar. contentCustomGQLScalers pairs DateTime with
 * LongAdapter.
 */
data class FetchUpdatedAssetsQuery(
  val fromTime: Long,
) : com.apollographql.apollo3.api.Query<FetchUpdatedAssetsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    FetchUpdatedAssetsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = FetchUpdatedAssetsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(FetchUpdatedAssetsQuerySelections.__root)
      .build()

  data class Data(
    val repAssetLibrary: RepAssetLibrary,
  ) : com.apollographql.apollo3.api.Query.Data

  data class RepAssetLibrary(
    val changeAsset: ChangeAsset,
    val allAsset: AllAsset,
  )

  /**
   * Both the list and its entries may be null. With ["a", null], fileFilterNotNull gives ["a"],
   * and with a null list it gives null.
   */
  data class ChangeAsset(
    val file: List<String?>?,
  ) {
    /**
     * Returns the list of [file] where null values were filtered out.
     */
    fun fileFilterNotNull(): List<String>? = file?.filterNotNull()
  }

  data class AllAsset(
    val edges: List<Edge>?,
  )

  data class Edge(
    val node: Node,
  )

  data class Node(
    val id: String,
  )

  companion object {
    const val OPERATION_ID: String = "9195923ad2b531180f128e5bdb0dd4d6355f5dac8dce1bb39c24321a342d78c7"

    /**
     * The page size of 1000 and the empty after cursor are fixed in the document, so allAsset
     * holds at most 1000 edges from one request.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query fetchUpdatedAssets(${'$'}fromTime: DateTime!) { repAssetLibrary { changeAsset: fetchUpdatedAssets(fromTime: ${'$'}fromTime) { file } allAsset: listOfflineSavedRepRefAssets(first: 1000, after: \"\") { edges { node { id } } } } }"

    const val OPERATION_NAME: String = "fetchUpdatedAssets"
  }
}
