/*
 * Describes the rateAsset GraphQL mutation for the Apollo runtime. The constructor fields become
 * the $assetId, $referer and $rating variables, which are sent along with the document text. The
 * reply is parsed into the nested Data → RepAssetLibrary → RateAsset → Stats classes. The runtime
 * writes the variables with serializeVariables, reads the reply with adapter(), and walks the
 * reply using the selection tree from rootField().
 */
package com.caltavik.felix.quaranex

import com.caltavik.felix.quaranex.adapter.RateAssetMutation_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.RateAssetMutation_VariablesAdapter
import com.caltavik.felix.quaranex.selections.RateAssetMutationSelections
import com.caltavik.felix.quaranex.type.Mutation
import com.caltavik.felix.quaranex.type.RepAssetActionReferer
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class RateAssetMutation(
    val assetId: String,
    val referer: RepAssetActionReferer,
    val rating: Int,
) : com.apollographql.apollo3.api.Mutation<RateAssetMutation.Data> {
  /**
   * obj() wraps the generated Data adapter so that it reads a JSON object; the runtime uses it to
   * build Data from the response.
   */
  override fun adapter(): Adapter<Data> = RateAssetMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      ) {
    // The generated adapter writes assetId, referer and rating under names that must match the
    // variables declared in OPERATION_DOCUMENT.
    RateAssetMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type).selections(
      RateAssetMutationSelections.__root).build()

  /**
   * repAssetLibrary is nullable, so a reply where that field is null still parses, with null here.
   */
  data class Data(
    val repAssetLibrary: RepAssetLibrary?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class RepAssetLibrary(
    val rateAsset: RateAsset,
  )

  data class RateAsset(
    val id: String,
    val stats: Stats,
  )

  /**
   * Every stat is nullable, so callers must handle missing values; rating comes back as a Double
   * even though the rating sent is an Int.
   */
  data class Stats(
    val rating: Double?,
    val downloads: Int?,
    val views: Int?,
    val bookmarked: Int?,
    val ratingCount: Int?,
  )

  companion object {
    const val OPERATION_ID: String =
        "48a8742fb6f05a22ff5f14efca725daab96b1556249afaff822f1ba7f0c53c31"

    const val OPERATION_NAME: String = "rateAsset"

    /**
     * This is a getter, so the string is rebuilt on each access; ${'$'} emits a literal dollar
     * sign, since a bare $ would start Kotlin string interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation rateAsset(${'$'}assetId: String!, ${'$'}referer: RepAssetActionReferer!, ${'$'}rating: Int!) { repAssetLibrary { rateAsset(assetId: ${'$'}assetId, referer: ${'$'}referer, rating: ${'$'}rating) { id stats { rating downloads views bookmarked ratingCount } } } }"
  }
}
