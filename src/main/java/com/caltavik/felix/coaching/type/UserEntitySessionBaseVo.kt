package com.caltavik.felix.coaching.type

import m9.i0_2

class UserEntitySessionBaseVo {
    companion object {
        /**
         * Built with i0_2 rather than n0_2; UserEvalParamNodeVo lists this type.
         */
        val type: i0_2 =
            i0_2.a_2(
                "UserEntitySessionBaseVo",
            ).a()
    }
}
