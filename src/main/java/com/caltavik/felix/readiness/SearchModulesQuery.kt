/*
 * Defines an Apollo Kotlin GraphQL query that takes one AccessibleModulesFilter variable and turns
 * the user's accessible modules into nested immutable data classes. The nested classes follow the
 * selection set in OPERATION_DOCUMENT, from an optional user down to a list of entries with
 * module, lock status and thumbnail. The Apollo runtime writes the filter through
 * serializeVariables and sends the operation. It then parses the response with the adapter from
 * adapter(), using the selections from rootField().
 */
package com.caltavik.felix.readiness

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.readiness.adapter.SearchModulesQuery_ResponseAdapter
import com.caltavik.felix.readiness.adapter.SearchModulesQuery_VariablesAdapter
import com.caltavik.felix.readiness.selections.SearchModulesQuerySelections
import com.caltavik.felix.readiness.type.AccessibleModulesFilter
import com.caltavik.felix.readiness.type.ModuleRelevance
import com.caltavik.felix.readiness.type.ModuleType
import com.caltavik.felix.readiness.type.Query
import com.caltavik.felix.readiness.type.UserStateOnModule

/**
 * searchModules fetches the modules accessible to the user, along with their relevance, state, score,
 * lock status and module details.
 */
data class SearchModulesQuery(
  val accessibleModulesFilter: AccessibleModulesFilter,
) : com.apollographql.apollo3.api.Query<SearchModulesQuery.Data> {
  /**
   * Root of the response; user is nullable, so callers must handle a missing user before reaching
   * getUser.
   */
  data class Data(
    val user: User?,
  ) : com.apollographql.apollo3.api.Query.Data

  data class User(
    val getUser: GetUser,
  )

  data class GetUser(
    val accessibleModules: AccessibleModules?,
  )

  /**
   * Paging block: cursor and data are nullable, so an empty result can arrive as a null list
   * rather than an empty one.
   */
  data class AccessibleModules(
    val total: Int,
    val hasMore: Boolean,
    val cursor: Int?,
    val `data`: List<Data1>?,
  )

  data class Data1(
    val id: String,
    val moduleRelevance: ModuleRelevance,
    val state: UserStateOnModule,
    val userScore: Int?,
    val lockStatus: LockStatus,
    val module: Module,
  )

  data class LockStatus(
    val locked: Boolean,
    val series: Series,
  )

  data class Series(
    val id: String,
    val name: String?,
  )

  data class Module(
    val id: String,
    val name: String,
    val type: ModuleType,
    val thumbnail: Thumbnail,
  )

  data class Thumbnail(
    val processedUrl180x120: String,
    val processedUrl600x360: String,
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes only accessibleModulesFilter, which the document declares as non-null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SearchModulesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so it reads the whole response object.
   */
  override fun adapter(): Adapter<Data> = SearchModulesQuery_ResponseAdapter.Data.obj()

  /**
   * The field is named "data" and typed as the schema's Query root, so the selections begin at the
   * top of the response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(SearchModulesQuerySelections.__root)
      .build()

  companion object {
    const val OPERATION_ID: String = "4ec5536b226da022336daa828ceb15fcb889600a991f82957a3c712f0c1183b7"

    const val OPERATION_NAME: String = "searchModules"

    // A getter, so the string is built on each read. Field order and nesting here must match the
    // nested classes, or parsing will not line up with the response.
    val OPERATION_DOCUMENT: String
      get() = "query searchModules(\$accessibleModulesFilter: AccessibleModulesFilter!) { user { getUser { accessibleModules(accessibleModulesFilter: \$accessibleModulesFilter) { total hasMore cursor data { id moduleRelevance state userScore lockStatus { locked series { id name } } module { id name type thumbnail { processedUrl180x120 processedUrl600x360 } } } } } } }"
  }
}
