/*
 * Describes a paged GraphQL search over the current user's series for the Apollo runtime.
 * serializeVariables writes the three constructor values as the operation's variables, and the
 * fixed document is sent with them. adapter() then parses the JSON reply into the nested Data
 * classes. rootField() ties the response to the Query type and the generated selection set so the
 * runtime can read the result against the schema. Each instance is an immutable data class, so two
 * queries with equal from, size and searchText compare equal.
 */
package com.caltavik.felix.readiness

import com.caltavik.felix.readiness.adapter.SearchProgramQuery_ResponseAdapter
import com.caltavik.felix.readiness.adapter.SearchProgramQuery_VariablesAdapter
import com.caltavik.felix.readiness.selections.SearchProgramQuerySelections
import com.caltavik.felix.readiness.type.Query
import com.caltavik.felix.readiness.type.UserSeriesVisibility
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class SearchProgramQuery(val from: Int, val size: Int, val searchText: String) :
    com.apollographql.apollo3.api.Query<SearchProgramQuery.Data> {

    companion object {
        const val OPERATION_NAME = "searchProgram"
        /**
         * Only the pagination offset, page size and search text vary between requests. The
         * unpinned filter, ADDED_ON descending sort and ACCESSIBLE visibility are fixed in the
         * text, so changing them means editing this string together with its adapters and
         * selections.
         */
        val OPERATION_DOCUMENT: String = "query $OPERATION_NAME(${'$'}from: Int!, ${'$'}size: Int!, ${'$'}searchText: String!) { user { getUser { series(seriesFilter: { isPinned: false sortField: ADDED_ON visibility: ACCESSIBLE sortOrder: DESC searchText: ${'$'}searchText pagination: { from: ${'$'}from size: ${'$'}size }  } ) { hasMore cursor total data { __typename id visibility totalModules completedModules series { id name thumbnail { processedUrl processedUrl180x120 } } } } } } }"

        const val OPERATION_ID: String = "5e940774ae5c51ec512ecf85b4b0330ac451cf03a2ffe4a2ac0ea73f54f6f979"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = SearchProgramQuery_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data",
        Query.type
    ) .selections(SearchProgramQuerySelections.__root) .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SearchProgramQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    data class Data(val user: User?) : com.apollographql.apollo3.api.Query.Data

    data class User(val getUser: GetUser)

    data class GetUser(val series: Series?)

    /**
     * Nullability mirrors the selection: when series is present, hasMore and total are always
     * non-null, while cursor and the data list may be null.
     */
    data class Series(val hasMore: Boolean, val cursor: Int?, val total: Int, val data: List<Data1>?)

    /**
     * Each entry pairs the user's visibility and module counts with the underlying series, whose
     * name and thumbnail may be absent.
     */
    data class Data1(val __typename: String, val id: String, val visibility: UserSeriesVisibility, val totalModules: Int?, val completedModules: Int?, val series: Series1)

    data class Series1(val id: String, val name: String?, val thumbnail: Thumbnail?)

    data class Thumbnail(val processedUrl: String, val processedUrl180x120: String)

}
