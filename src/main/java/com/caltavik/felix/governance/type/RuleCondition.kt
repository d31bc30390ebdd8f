package com.caltavik.felix.governance.type

import m9.n0_2

class RuleCondition {
    companion object {
        /**
         * Created once, when the companion object is first accessed.
         */
        val type: n0_2 = n0_2.a_2("RuleCondition").a()
    }
}
