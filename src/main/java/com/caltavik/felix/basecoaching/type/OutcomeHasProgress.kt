package com.caltavik.felix.basecoaching.type

import m9.i0_2

class OutcomeHasProgress {
    companion object {
        /**
         * The string matches the class name; instances hold no data.
         */
        val type: i0_2 = i0_2.a_2("OutcomeHasProgress").a()
    }
}
