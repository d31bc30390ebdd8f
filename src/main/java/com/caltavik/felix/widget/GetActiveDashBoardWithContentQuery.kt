/*
 * Defines an Apollo GraphQL query that fetches the user's active dashboard, a count of the modules
 * that pass a given filter, and the company's mobile widgets config. Apollo calls
 * serializeVariables to write the single filter variable, then sends either the document text or
 * the operation id. The response adapter parses the reply into the nested data classes, from Data
 * down to Mobile. The mobile device layout is read through the separate Device fragment type,
 * which holds lanes, groupers and widgets.
 */
package com.caltavik.felix.widget

import com.caltavik.felix.widget.adapter.GetActiveDashBoardWithContentQuery_ResponseAdapter
import com.caltavik.felix.widget.adapter.GetActiveDashBoardWithContentQuery_VariablesAdapter
import com.caltavik.felix.widget.fragment.Device
import com.caltavik.felix.widget.selections.GetActiveDashBoardWithContentQuerySelections
import com.caltavik.felix.widget.type.AccessibleModulesFilter
import com.caltavik.felix.widget.type.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj



/**
 * The filter is the only variable. The document declares it as AccessibleModulesFilter!, so a
 * value must be supplied and it is passed on to the accessibleModules field.
 */
data class GetActiveDashBoardWithContentQuery(
  val accessibleModules: AccessibleModulesFilter
) : com.apollographql.apollo3.api.Query<GetActiveDashBoardWithContentQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Builds the root field on the Query type, attaching the generated selection tree that Apollo
   * walks to match response fields.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      Query.type).selections(GetActiveDashBoardWithContentQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      GetActiveDashBoardWithContentQuery_VariablesAdapter.toJson(writer, customScalarAdapters,
      this)

  /**
   * obj() wraps the generated Data adapter so it reads and writes the data JSON object as a whole.
   */
  override fun adapter(): Adapter<Data> = GetActiveDashBoardWithContentQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  /**
   * Both branches are nullable, so the response can be parsed when either user or company is
   * missing.
   */
  data class Data(
    val user: User?,
    val company: Company?
  ) : com.apollographql.apollo3.api.Query.Data

  data class User(
    val getUser: GetUser
  )

  /**
   * The config arrives as a plain string and is not parsed here. It may be null.
   */
  data class Company(
    val mobileWidgetsConfig: String?
  )

  /**
   * The dashboard is required, but the accessible-module count may be absent.
   */
  data class GetUser(
    val accessibleModules: AccessibleModules?,
    val dashboard: Dashboard
  )

  data class AccessibleModules(
    val total: Int
  )

  /**
   * localeUrl is typed Any, so readers must check or cast it themselves. staticWidgetsMap may be
   * null as well as empty.
   */
  data class Dashboard(
    val id: String,
    val localeUrl: Any,
    val name: String,
    val description: String,
    val devices: Devices,
    val staticWidgetsMap: List<StaticWidgetsMap>?
  )

  data class StaticWidgetsMap(
    val id: String,
    val key: String
  )

  data class Devices(
    val mobile: Mobile?
  )

  /**
   * __typename is selected together with the device fragment, and the fragment's fields are read
   * into Device.
   */
  data class Mobile(
    val __typename: String,
    val device: Device
  )
  companion object {
    /**
     * This value is returned by id() and identifies the operation when it is sent by id rather
     * than by document text.
     */
    const val OPERATION_ID: String =
        "0ea4d1f8d18bd50025aa5ce6952444b4f3e770df485a357e71fb0637fb46b533"

    const val OPERATION_NAME: String = "getActiveDashBoardWithContent"

    /**
     * The document text must stay in step with the selections and adapters. If a field is added or
     * removed here alone, the response would no longer match the parsing code.
     */
    val OPERATION_DOCUMENT: String =
        "query getActiveDashBoardWithContent(\$accessibleModules: AccessibleModulesFilter!) { user { getUser { accessibleModules(accessibleModulesFilter: \$accessibleModules) { total } dashboard { id localeUrl name description devices { mobile { __typename ...device } } staticWidgetsMap { id key } } } } company { mobileWidgetsConfig } }  fragment valueFrag on ConfigValue { __typename ... on BoolValue { boolValue } ... on StringValue { stringValue } }  fragment configFrag on Config { key type value { __typename ...valueFrag } }  fragment requestFrag on Request { __typename method protocol host pathname headers { __typename ...configFrag } query { __typename ...configFrag } environment { __typename ...configFrag } ... on PostRequest { body } }  fragment dataFrag on DataSource { id name description request { __typename ...requestFrag } }  fragment componentFrag on Component { id name type mobileLayout childComponents }  fragment layoutFrag on Layout { id name description localeUrl component { __typename ...componentFrag } config { __typename ...configFrag } environment { __typename ...configFrag } }  fragment widgetEnvFrag on EnvVars { widget { __typename ...configFrag } request { __typename ...configFrag } layout { __typename ...configFrag } }  fragment dashboardWidgetFrag on DashboardWidget { id learnerName learnerDescription name description localeUrl data { __typename ...dataFrag } layout { __typename ...layoutFrag } config { __typename ...configFrag } environment { __typename ...widgetEnvFrag } mobileMapper { mapTo mapPath isOptional } ruleMapper }  fragment grouper on Grouper { config { __typename ...configFrag } widgetLayouts { isVisible colspan externals { __typename ...configFrag } widget { __typename ...dashboardWidgetFrag } } }  fragment laneElement on LaneElement { __typename ... on Grouper { __typename ...grouper } ... on PageSection { id name config { __typename ...configFrag } groupers { __typename ...grouper } } }  fragment device on Device { totalWidgets config { __typename ...configFrag } lanes { colspan groupers { __typename ...grouper } elements { __typename ...laneElement } } }"
  }
}
