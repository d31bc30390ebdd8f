package com.caltavik.felix.coaching.type

import m9.n0_2

class User {
    companion object {
        /**
         * Stateless holder; type is built from the name alone via a.
         */
        val type: n0_2 =
            n0_2.a_2(
                "User",
            ).a()
    }
}
