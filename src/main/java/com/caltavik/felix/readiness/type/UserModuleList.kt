package com.caltavik.felix.readiness.type

import m9.n0_2

class UserModuleList {
    companion object {
        /**
         * PaginatedResponse.type is passed to b, the same as UserSeriesList.
         */
        val type: n0_2 = n0_2.a_2("UserModuleList").b(listOf(PaginatedResponse.type)).a()
    }
}
