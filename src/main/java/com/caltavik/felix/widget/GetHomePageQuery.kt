/*
 * Describes a GraphQL query for the user's home page and the company's mobile widget config, in
 * the form Apollo's Query contract expects, so a client can send it and parse the reply. The
 * client reads the id, name and document text, writes the one optional variable through the
 * variables adapter, and turns the JSON response into the nested Data classes through the response
 * adapter. The root field pairs the selection set with the Query type, which Apollo uses when
 * walking responses, as its normalized cache does. The nested classes mirror the query's selection
 * shape level by level.
 */
package com.caltavik.felix.widget

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.widget.adapter.GetHomePageQuery_ResponseAdapter
import com.caltavik.felix.widget.adapter.GetHomePageQuery_VariablesAdapter
import com.caltavik.felix.widget.fragment.Device
import com.caltavik.felix.widget.selections.GetHomePageQuerySelections
import com.caltavik.felix.widget.type.Query
import java.io.IOException

data class GetHomePageQuery(
  val supportedWidgets: Optional<List<String>?> = Optional.Absent,
) : com.apollographql.apollo3.api.Query<GetHomePageQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * obj() wraps the Data adapter so that it reads the JSON object found under the response's data
   * field.
   */
  override fun adapter(): Adapter<Data> =
      GetHomePageQuery_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(`writer`: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes only the variables; while supportedWidgets is absent, nothing is written for it.
    GetHomePageQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)

      .selections(GetHomePageQuerySelections.__root)

      .build()

  data class Data(
    val user: User?,
    val company: Company?,
  ) : com.apollographql.apollo3.api.Query.Data

  data class User(
    val getUser: GetUser,
  )

  data class GetUser(
    val homePage: HomePage,
  )

  data class HomePage(
    val id: String,
    val localeUrl: Any,
    val devices: Devices,
    val staticWidgetsMap: List<StaticWidgetsMap>?,
  )

  data class Devices(
    val mobile: Mobile?,
  )

  data class Mobile(
    val __typename: String,
    val device: Device,
  )

  data class StaticWidgetsMap(
    val id: String,
    val key: String,
  )

  data class Company(
    val mobileWidgetsConfig: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "862817f6d502cccbda6c4abd3d757a9ad776427e578717776a7857a1ec8892ef"

    const val OPERATION_NAME: String = "GetHomePage"

    val OPERATION_DOCUMENT: String
      get() =
        "query GetHomePage(${'$'}supportedWidgets: [String!]) { user { getUser { homePage(supportedWidgets: ${'$'}supportedWidgets) { id localeUrl devices { mobile { __typename ...device } } staticWidgetsMap { id key } } } } company { mobileWidgetsConfig } }  fragment valueFrag on ConfigValue { __typename ... on BoolValue { boolValue } ... on StringValue { stringValue } }  fragment configFrag on Config { key type value { __typename ...valueFrag } }  fragment requestFrag on Request { __typename method protocol host pathname headers { __typename ...configFrag } query { __typename ...configFrag } environment { __typename ...configFrag } ... on PostRequest { body } }  fragment dataFrag on DataSource { id name description request { __typename ...requestFrag } }  fragment componentFrag on Component { id name type mobileLayout childComponents }  fragment layoutFrag on Layout { id name description localeUrl component { __typename ...componentFrag } config { __typename ...configFrag } environment { __typename ...configFrag } }  fragment widgetEnvFrag on EnvVars { widget { __typename ...configFrag } request { __typename ...configFrag } layout { __typename ...configFrag } }  fragment dashboardWidgetFrag on DashboardWidget { id learnerName learnerDescription name description localeUrl data { __typename ...dataFrag } layout { __typename ...layoutFrag } config { __typename ...configFrag } environment { __typename ...widgetEnvFrag } mobileMapper { mapTo mapPath isOptional } ruleMapper }  fragment grouper on Grouper { config { __typename ...configFrag } widgetLayouts { isVisible colspan externals { __typename ...configFrag } widget { __typename ...dashboardWidgetFrag } } }  fragment laneElement on LaneElement { __typename ... on Grouper { __typename ...grouper } ... on PageSection { id name config { __typename ...configFrag } groupers { __typename ...grouper } } }  fragment device on Device { totalWidgets config { __typename ...configFrag } lanes { colspan groupers { __typename ...grouper } elements { __typename ...laneElement } } }"
  }
}
