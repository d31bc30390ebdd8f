package com.caltavik.felix.governance.type

import m9.i0_2

class SimpleRuleCondition {
    companion object {
        /**
         * Initialized once, on first access to the companion object.
         */
        val type: i0_2 = i0_2.a_2("SimpleRuleCondition").a()
    }
}
