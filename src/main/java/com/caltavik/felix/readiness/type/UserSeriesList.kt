package com.caltavik.felix.readiness.type

import m9.n0_2

class UserSeriesList {
    companion object {
        val type: n0_2 = n0_2.a_2("UserSeriesList").b(listOf(PaginatedResponse.type)).a()
    }
}
