package com.caltavik.felix.readiness.type

import m9.n0_2

class UserSeriesConnection {
    companion object {
        /**
         * CursorPaginatedResponse.type is passed to b, not PaginatedResponse.type.
         */
        val type: n0_2 = n0_2.a_2("UserSeriesConnection").b(listOf(CursorPaginatedResponse.type)).a()
    }
}
