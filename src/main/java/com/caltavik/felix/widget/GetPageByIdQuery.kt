/*
 * Describes one GraphQL query that fetches a page by id, with the device layouts wanted and an
 * optional list of supported widgets as variables. A client writes the variables through
 * serializeVariables, sends the query document, and parses the JSON reply through the adapter from
 * adapter() into the nested Data classes below. The Web, Mobile and Tablet branches reuse the
 * Device fragment type, so their layout content is shared rather than repeated per device.
 */
package com.caltavik.felix.widget

import com.caltavik.felix.widget.adapter.GetPageByIdQuery_ResponseAdapter
import com.caltavik.felix.widget.adapter.GetPageByIdQuery_VariablesAdapter
import com.caltavik.felix.widget.fragment.Device
import com.caltavik.felix.widget.selections.GetPageByIdQuerySelections
import com.caltavik.felix.widget.type.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetPageByIdQuery(
  val id: String,
  val isWeb: Boolean,
  val isMobile: Boolean,
  val isTablet: Boolean,
  val supportedWidgets: Optional<List<String>?> = Optional.Absent,
) : com.apollographql.apollo3.api.Query<GetPageByIdQuery.Data> {
  /**
   * Returns a fixed hash string that identifies this operation.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Roots the selection tree at the schema's Query type under the name "data", using the generated
   * selections, so response fields can be matched to the query shape.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(GetPageByIdQuerySelections.__root)
      .build()

  override fun adapter(): Adapter<Data> = GetPageByIdQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Delegates to the generated variables adapter, which writes this instance's fields as the
    // query variables.
    GetPageByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * company is nullable, so a null here means no page data can be read at all.
   */
  data class Data(
    val company: Company?,
  ) : com.apollographql.apollo3.api.Query.Data

  data class Company(
    val mobileWidgetsConfig: String?,
    val page: Page,
  )

  data class Page(
    val getPageById: GetPageById,
  )

  data class GetPageById(
    val id: String,
    val localeUrl: Any,
    val devices: Devices,
    val staticWidgetsMap: List<StaticWidgetsMap>?,
  )

  data class Devices(
    val web: Web?,
    val mobile: Mobile?,
    val tablet: Tablet?,
  )

  /**
   * __typename is selected alongside the device fragment so the concrete type can be checked when
   * the fragment is parsed.
   */
  data class Web(
    val __typename: String,
    val device: Device,
  )

  data class Mobile(
    val __typename: String,
    val device: Device,
  )

  data class Tablet(
    val __typename: String,
    val device: Device,
  )

  data class StaticWidgetsMap(
    val id: String,
    val key: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "aa17a9015af86839edcba2c2dd421f3a61bc8a667607f57963d9b3063a39c923"

    /**
     * Must stay consistent with the selections, the response adapter and OPERATION_ID, since all
     * of these describe the same operation.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetPageByIdQuery(\$id: ID!, \$isWeb: Boolean!, \$isMobile: Boolean!, \$isTablet: Boolean!, \$supportedWidgets: [String!]) { company { mobileWidgetsConfig page { getPageById(id: \$id, supportedWidgets: \$supportedWidgets) { id localeUrl devices { web @include(if: \$isWeb) { __typename ...device } mobile @include(if: \$isMobile) { __typename ...device } tablet @include(if: \$isTablet) { __typename ...device } } staticWidgetsMap { id key } } } } }  fragment valueFrag on ConfigValue { __typename ... on BoolValue { boolValue } ... on StringValue { stringValue } }  fragment configFrag on Config { key type value { __typename ...valueFrag } }  fragment requestFrag on Request { __typename method protocol host pathname headers { __typename ...configFrag } query { __typename ...configFrag } environment { __typename ...configFrag } ... on PostRequest { body } }  fragment dataFrag on DataSource { id name description request { __typename ...requestFrag } }  fragment componentFrag on Component { id name type mobileLayout childComponents }  fragment layoutFrag on Layout { id name description localeUrl component { __typename ...componentFrag } config { __typename ...configFrag } environment { __typename ...configFrag } }  fragment widgetEnvFrag on EnvVars { widget { __typename ...configFrag } request { __typename ...configFrag } layout { __typename ...configFrag } }  fragment dashboardWidgetFrag on DashboardWidget { id learnerName learnerDescription name description localeUrl data { __typename ...dataFrag } layout { __typename ...layoutFrag } config { __typename ...configFrag } environment { __typename ...widgetEnvFrag } mobileMapper { mapTo mapPath isOptional } ruleMapper }  fragment grouper on Grouper { config { __typename ...configFrag } widgetLayouts { isVisible colspan externals { __typename ...configFrag } widget { __typename ...dashboardWidgetFrag } } }  fragment laneElement on LaneElement { __typename ... on Grouper { __typename ...grouper } ... on PageSection { id name config { __typename ...configFrag } groupers { __typename ...grouper } } }  fragment device on Device { totalWidgets config { __typename ...configFrag } lanes { colspan groupers { __typename ...grouper } elements { __typename ...laneElement } } }"

    const val OPERATION_NAME: String = "GetPageByIdQuery"
  }
}
