package com.caltavik.felix.readiness.type

import m9.n0_2

class UserSeriesEdge {
    companion object {
        /**
         * Edge.type is passed to b, so Edge's companion initialises first.
         */
        val type: n0_2 = n0_2.a_2("UserSeriesEdge").b(listOf(Edge.type)).a()
    }
}
