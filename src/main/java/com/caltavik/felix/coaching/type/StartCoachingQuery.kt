package com.caltavik.felix.coaching.type

import m9.n0_2

class StartCoachingQuery {
    companion object {
        /**
         * The class holds no state; its companion only exposes type.
         */
        val type: n0_2 =
            n0_2.a_2(
                "StartCoachingQuery",
            ).a()
    }
}
