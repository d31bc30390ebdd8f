package com.caltavik.felix.governance.type

import m9.n0_2

class Query {
    companion object {
        /**
         * Built once, on first access to the companion object.
         */
        val type: n0_2 = n0_2.a_2("Query").a()
    }
}
