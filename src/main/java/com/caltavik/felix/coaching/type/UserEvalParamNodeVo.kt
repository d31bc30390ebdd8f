package com.caltavik.felix.coaching.type

import m9.n0_2

class UserEvalParamNodeVo {
    companion object {
        /**
         * Passes four types to b before a builds the result.
         */
        val type: n0_2 =
            n0_2.a_2(
                "UserEvalParamNodeVo",
            ).b(listOf(UserEntityBaseVo.type, UserEntitySessionBaseVo.type, UserEvaluationNodeVo.type, UserNodeVo.type)).a()
    }
}
