/*
 * Exposes the GraphQL object type NumericalScore as a schema descriptor constant.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.ObjectType


class NumericalScore {
    companion object {
        val type: ObjectType = ObjectType.Builder("NumericalScore").build()
    }
}
