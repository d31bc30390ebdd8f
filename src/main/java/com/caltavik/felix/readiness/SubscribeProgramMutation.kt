/*
 * Describes a GraphQL mutation that subscribes the user to one series by id, packaged for the
 * Apollo runtime. serializeVariables writes programId as the only variable, document() supplies
 * the fixed mutation text, and adapter() parses the reply into Data, User and Series. rootField()
 * anchors the response at the Mutation type with the generated selection set.
 */
package com.caltavik.felix.readiness

import com.caltavik.felix.readiness.adapter.SubscribeProgramMutation_ResponseAdapter
import com.caltavik.felix.readiness.adapter.SubscribeProgramMutation_VariablesAdapter
import com.caltavik.felix.readiness.selections.SubscribeProgramMutationSelections
import com.caltavik.felix.readiness.type.Mutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class SubscribeProgramMutation(val programId: String) :
    com.apollographql.apollo3.api.Mutation<SubscribeProgramMutation.Data> {

    companion object {
        const val OPERATION_NAME = "SubscribeProgram"
        /**
         * programId is sent as an ID! variable, so it cannot be null, and the reply carries only
         * the Boolean subscribe result under user.series.
         */
        val OPERATION_DOCUMENT: String = "mutation $OPERATION_NAME(${'$'}programId: ID!) { user { series(id: ${'$'}programId) { subscribe } } }"

        const val OPERATION_ID: String = "0e29542d9dca7657bcd7b4eb8c5fb362ef600eced87346f387bd5fc22ee285b5"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = SubscribeProgramMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data",
        Mutation.type
    ) .selections(SubscribeProgramMutationSelections.__root) .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SubscribeProgramMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * user may be null in a reply, but when it is present its series and subscribe flag are
     * non-null.
     */
    data class Data(val user: User?) : com.apollographql.apollo3.api.Mutation.Data

    data class User(val series: Series)

    data class Series(val subscribe: Boolean)
}
