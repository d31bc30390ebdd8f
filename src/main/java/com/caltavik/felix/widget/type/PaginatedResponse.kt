/*
 * Holds the schema interface type PaginatedResponse, which UserModuleList declares it implements.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.InterfaceType

class PaginatedResponse {
    companion object {
        val type: InterfaceType = InterfaceType.Builder("PaginatedResponse")
            .build()
    }
}
