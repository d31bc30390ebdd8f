package com.caltavik.felix.readiness

import com.caltavik.felix.readiness.adapter.SubscribeProgramMutation_ResponseAdapter
import com.caltavik.felix.readiness.adapter.SubscribeProgramMutation_VariablesAdapter
import com.caltavik.felix.readiness.selections.SubscribeProgramMutationSelections
import com.caltavik.felix.readiness.type.Mutation
import m9.b_2
import m9.d_2
import m9.k0_2
import m9.o0_2
import m9.q_2
import m9.z_2
import q9.g_2

data class SubscribeProgramMutation(val programId: String) :
    k0_2<SubscribeProgramMutation.Data> {

    companion object {
        const val OPERATION_NAME = "SubscribeProgram"
        /**
         * ${'$'} emits a literal dollar, so $programId stays a GraphQL variable; its ID! type
         * makes it required.
         */
        val OPERATION_DOCUMENT: String = "mutation $OPERATION_NAME(${'$'}programId: ID!) { user { series(id: ${'$'}programId) { subscribe } } }"

        const val OPERATION_ID: String = "0e29542d9dca7657bcd7b4eb8c5fb362ef600eced87346f387bd5fc22ee285b5"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun adapter(): b_2<Data> = d_2.d(SubscribeProgramMutation_ResponseAdapter.Data, false)

    override fun rootField(): q_2 = q_2.a_2("data",
        Mutation.type
    ) .e(SubscribeProgramMutationSelections.__root) .c()

    override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) {
        // Writes programId, the only variable, from this instance.
        SubscribeProgramMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * user is nullable, so a response may carry no series to read subscribe from.
     */
    data class Data(val user: User?) : o0_2.a_2

    data class User(val series: Series)

    data class Series(val subscribe: Boolean)
}
