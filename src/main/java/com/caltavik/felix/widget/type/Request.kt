/*
 * Holds the schema interface type Request, which PostRequest declares it implements.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.InterfaceType

class Request {
    companion object {
        val type: InterfaceType = InterfaceType.Builder("Request")
            .build()
    }
}
