package com.caltavik.felix.basecoaching.type

import m9.n0_2

class RefUserNode {
    companion object {
        /**
         * The string matches the class name; instances hold no data.
         */
        val type: n0_2 = n0_2.a_2("RefUserNode").a()
    }
}
