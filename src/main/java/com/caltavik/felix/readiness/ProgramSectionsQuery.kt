/*
 * Defines an Apollo GraphQL query that fetches the current user's sections from at most two
 * unpinned series, newest added first, with a page of module ids in each section. The caller picks
 * the module page through from and size. visibility and seriesIds start absent, so they are left
 * out of the request and the document's defaults (ACCESSIBLE, an empty list) apply. The Apollo
 * runtime writes the variables with serializeVariables and sends the document or its id. It then
 * reads the reply with adapter() into the nested classes from Data down to Module.
 */
package com.caltavik.felix.readiness

import com.caltavik.felix.readiness.adapter.ProgramSectionsQuery_ResponseAdapter
import com.caltavik.felix.readiness.adapter.ProgramSectionsQuery_VariablesAdapter
import com.caltavik.felix.readiness.selections.ProgramSectionsQuerySelections
import com.caltavik.felix.readiness.type.Query
import com.caltavik.felix.readiness.type.SeriesVisibility
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * from and size page the modules inside every section, not the series. The series page is fixed in
 * the document at from 0 and size 2.
 */
data class ProgramSectionsQuery(
  val visibility: Optional<SeriesVisibility> = Optional.Absent, 
  val from: Int, 
  val size: Int, 
  val seriesIds: Optional<List<String>?> = Optional.Absent, 
) : com.apollographql.apollo3.api.Query<ProgramSectionsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = ProgramSectionsQuery_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ProgramSectionsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      Query.type).selections(ProgramSectionsQuerySelections.__root).build()

  /**
   * user is nullable, so a reply without a user parses to Data(user = null) rather than failing.
   */
  data class Data(
    val user: User?, 
  ) : com.apollographql.apollo3.api.Query.Data

  data class User(
    val getUser: GetUser, 
  )

  data class GetUser(
    val series: Series?, 
  )

  data class Series(
    val data: List<Data1>?, 
  )

  data class Data1(
    val sections: List<Section>?, 
  )

  data class Section(
    val id: String, 
    val displayOrder: Int, 
    val name: String, 
    val modules: Modules, 
  )

  /**
   * Holds one page of a section's modules, with the window set by the query's from and size.
   */
  data class Modules(
    val data: List<Data2>?, 
    val hasMore: Boolean, 
    val cursor: Int?, 
    val total: Int, 
  )

  data class Data2(
    val module: Module, 
  )

  data class Module(
    val id: String, 
  )

  companion object {
    /**
     * Apollo can send this id in place of the full document when persisted queries are in use.
     */
    const val OPERATION_ID: String =
        "ea97f5842538f870416b3f3d58ae05e97c8722eebc622e4600235ebd5660d50a"

    const val OPERATION_NAME: String = "programSections"

    /**
     * The getter rebuilds the string on each access. Each \$ keeps a GraphQL variable name literal
     * inside the Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query programSections(\$visibility: SeriesVisibility! = ACCESSIBLE , \$from: Int!, \$size: Int!, \$seriesIds: [String!] = [] ) { user { getUser { series(seriesFilter: { isPinned: false visibility: \$visibility seriesIds: \$seriesIds sortField: ADDED_ON sortOrder: DESC pagination: { from: 0 size: 2 }  } ) { data { sections { id displayOrder name modules(filter: {  } , pagination: { from: \$from size: \$size } ) { data { module { id } } hasMore cursor total } } } } } } }"
  }
}
