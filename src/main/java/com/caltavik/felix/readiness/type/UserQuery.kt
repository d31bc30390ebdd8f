package com.caltavik.felix.readiness.type

import m9.n0_2

class UserQuery {
    companion object {
        /**
         * Built from the name alone. Nothing is passed to b here.
         */
        val type: n0_2 = n0_2.a_2("UserQuery").a()
    }
}
