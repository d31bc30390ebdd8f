/*
 * Holds the Apollo descriptor for the GraphQL interface OutcomeHasScore, built once.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.InterfaceType


class OutcomeHasScore {
    companion object {
        val type: InterfaceType = InterfaceType.Builder("OutcomeHasScore").build()
    }
}
