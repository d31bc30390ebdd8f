/*
 * Describes one GraphQL query that fetches a single hub by its id. The Apollo Kotlin runtime
 * writes hubId through serializeVariables and sends either the text from document or the id from
 * id. It decodes the reply through adapter into the nested Data, RepAssetLibrary and Hub classes.
 * The hub's shared fields arrive through the hub fragment type, and its categories arrive as
 * CategoryAndAttribute and Attribute.
 */
package com.caltavik.felix.quaranex

import com.caltavik.felix.quaranex.adapter.HubQuery_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.HubQuery_VariablesAdapter
import com.caltavik.felix.quaranex.selections.HubQuerySelections
import com.caltavik.felix.quaranex.type.Query
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class HubQuery(
  val hubId: String
) : com.apollographql.apollo3.api.Query<HubQuery.Data> {
  override fun adapter(): Adapter<Data> = HubQuery_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    HubQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(
    "data", Query.type
  ).selections(HubQuerySelections.__root).build()

  /**
   * Must stay equal to OPERATION_ID, since the same string is written twice; any change to the
   * query text needs both updated.
   */
  override fun id(): String = "ecbe70c9668addd159e61c074852391f070398b36e76dda2a4e6d7f945500ee7"

  override fun name(): String = "hub"

  data class Data(
    val repAssetLibrary: RepAssetLibrary
  ) : com.apollographql.apollo3.api.Query.Data

  data class RepAssetLibrary(
    val hub: Hub
  )

  /**
   * Both the category list and its entries are nullable, so callers must handle a missing list and
   * null gaps inside it.
   */
  data class Hub(
    val __typename: String,
    val categoryAndAttributes: List<CategoryAndAttribute?>?,
    val hub: com.caltavik.felix.quaranex.fragment.Hub
  )

  data class CategoryAndAttribute(
    val id: String,
    val name: String,
    val attributes: List<Attribute>?
  )

  data class Attribute(
    val id: String,
    val name: String
  )

  companion object {
    const val OPERATION_ID: String =
        "ecbe70c9668addd159e61c074852391f070398b36e76dda2a4e6d7f945500ee7"

    const val OPERATION_NAME: String = "hub"

    /**
     * This is a getter, so the string is rebuilt on each read. The ${'$'} yields a literal dollar
     * sign before hubId. Categories are requested with showAdminAttribute set to true.
     */
    val OPERATION_DOCUMENT: String
      get() = "query hub(${'$'}hubId: String!) { repAssetLibrary { hub: getHubById(hubId: ${'$'}hubId) { __typename ...hub categoryAndAttributes(showAdminAttribute: true) { id name attributes { id name } } } } }  fragment hub on RepQuaraNex { __typename id name description totalAssetCount thumb { url } pageId repHubPreferences { repHubView } isSavedOffline autoSync updatedOn }"
  }
}
