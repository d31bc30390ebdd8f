package com.caltavik.felix.widget

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.widget.adapter.GetWidgetByIdQuery_ResponseAdapter
import com.caltavik.felix.widget.adapter.GetWidgetByIdQuery_VariablesAdapter
import com.caltavik.felix.widget.fragment.WidgetFrag
import com.caltavik.felix.widget.selections.GetWidgetByIdQuerySelections
import com.caltavik.felix.widget.type.Query

/**
 * Query for one widget by id, plus the company's mobile widget config, in a single request.
 */
data class GetWidgetByIdQuery(
    val id: String
) : com.apollographql.apollo3.api.Query<GetWidgetByIdQuery.Data> {
    companion object {
        const val OPERATION_ID: String =
            "5047772de9d88e30c1e6f47d765a61f8a79d599960ce48c3be4f3293652efa29"

        /**
         * A getter, so the string is rebuilt on each read. It carries every fragment that
         * widgetFrag reaches, because a document that spreads a fragment must also define it.
         */
        val OPERATION_DOCUMENT: String
            get() = "query GetWidgetByIdQuery(\$id: ID!) { user { getWidget(id: \$id) { __typename ...widgetFrag } } company { mobileWidgetsConfig } }  fragment valueFrag on ConfigValue { __typename ... on BoolValue { boolValue } ... on StringValue { stringValue } }  fragment configFrag on Config { key type value { __typename ...valueFrag } }  fragment requestFrag on Request { __typename method protocol host pathname headers { __typename ...configFrag } query { __typename ...configFrag } environment { __typename ...configFrag } ... on PostRequest { body } }  fragment dataFrag on DataSource { id name description request { __typename ...requestFrag } }  fragment componentFrag on Component { id name type mobileLayout childComponents }  fragment layoutFrag on Layout { id name description localeUrl component { __typename ...componentFrag } config { __typename ...configFrag } environment { __typename ...configFrag } }  fragment widgetEnvFrag on EnvVars { widget { __typename ...configFrag } request { __typename ...configFrag } layout { __typename ...configFrag } }  fragment widgetFrag on Widget { id learnerName learnerDescription name description localeUrl data { __typename ...dataFrag } layout { __typename ...layoutFrag } config { __typename ...configFrag } environment { __typename ...widgetEnvFrag } mobileMapper { mapTo mapPath isOptional } ruleMapper }"

        const val OPERATION_NAME: String =
            "GetWidgetByIdQuery"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * The root field is named "data" and typed as Query. Its selections must match the shape the
     * response adapter reads.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(
            selections = GetWidgetByIdQuerySelections.__root
    ).build()

    override fun adapter(): Adapter<Data> = GetWidgetByIdQuery_ResponseAdapter.Data.obj()

    /**
     * Writes the single `$id` variable. `id` is a non-null String, matching `ID!` in the document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
            Unit = GetWidgetByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    /**
     * Either root field may come back null.
     */
    data class Data(
        val user: User?,
        val company: Company?
    ) : com.apollographql.apollo3.api.Query.Data

    /**
     * `getWidget` is non-null here, so a null widget in the response cannot be represented.
     */
    data class User(
        val getWidget: GetWidget
    )

    /**
     * The document asks for `__typename` before spreading widgetFrag, so it is kept alongside it.
     */
    data class GetWidget(
        val __typename: String,
        val widgetFrag: WidgetFrag
    )

    data class Company(
        val mobileWidgetsConfig: String?
    )
}
