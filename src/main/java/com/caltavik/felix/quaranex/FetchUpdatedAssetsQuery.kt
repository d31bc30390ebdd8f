package com.caltavik.felix.quaranex

import com.caltavik.felix.quaranex.adapter.FetchUpdatedAssetsQuery_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.FetchUpdatedAssetsQuery_VariablesAdapter
import com.caltavik.felix.quaranex.selections.FetchUpdatedAssetsQuerySelections
import com.caltavik.felix.quaranex.type.Query
import java.io.IOException
import m9.b_2
import m9.d_2
import m9.o0_2
import m9.q_2
import m9.t0_2
import m9.z_2
import q9.g_2

/**
 * fromTime fills the DateTime! variable; FetchUpdatedAssetsQuery_VariablesAdapter writes it out.
 */
data class FetchUpdatedAssetsQuery(
  val fromTime: Long,
) : t0_2<FetchUpdatedAssetsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) {
    FetchUpdatedAssetsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): b_2<Data> = d_2.d(FetchUpdatedAssetsQuery_ResponseAdapter.Data,
      false)

  fun rootField(): q_2 = q_2.a_2("data", Query.type)
      .e(FetchUpdatedAssetsQuerySelections.__root)
      .c()

  data class Data(
    val repAssetLibrary: RepAssetLibrary,
  ) : o0_2.a_2

  data class RepAssetLibrary(
    val changeAsset: ChangeAsset,
    val allAsset: AllAsset,
  )

  /**
   * Both the list and its entries may be null. fileFilterNotNull keeps a null list as null and
   * turns ["a", null] into ["a"].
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
     * allAsset asks for a single page with first: 1000, so at most 1000 offline-saved asset ids
     * come back per call.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query fetchUpdatedAssets(${'$'}fromTime: DateTime!) { repAssetLibrary { changeAsset: fetchUpdatedAssets(fromTime: ${'$'}fromTime) { file } allAsset: listOfflineSavedRepRefAssets(first: 1000, after: \"\") { edges { node { id } } } } }"

    const val OPERATION_NAME: String = "fetchUpdatedAssets"
  }
}
