/*
 * Declares the selection tree for a mutation that runs unsubscribe on one program, following user,
 * then series(id: $programId), then unsubscribe; each child list is initialised before its parent
 * refers to it, and only __root is exposed.
 */
package com.caltavik.felix.readiness.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.caltavik.felix.readiness.type.GraphQLBoolean
import com.caltavik.felix.readiness.type.SeriesMutation
import com.caltavik.felix.readiness.type.UserMutation
import com.apollographql.apollo3.api.notNull

object UnsubscribeProgramMutationSelections {
    private val __series: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "unsubscribe",
                type = GraphQLBoolean.type.notNull()
            ).build()
        )

    /**
     * series takes its id from the programId variable and is declared non-null, so a null series
     * propagates up to the nullable user field.
     */
    private val __user: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "series",
                type = SeriesMutation.type.notNull()
            ).arguments(
                listOf(
                    CompiledArgument.Builder(
                        name = "id",
                        value = CompiledVariable(name = "programId")
                    ).build()
                )
            ).selections(__series).build()
        )

    val __root: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "user",
                type = UserMutation.type
            ).selections(__user).build())
}
