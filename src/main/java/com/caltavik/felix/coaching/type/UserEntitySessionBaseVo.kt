package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.InterfaceType


class UserEntitySessionBaseVo {
    companion object {
        /**
         * Built with InterfaceType rather than n0_2; UserEvalParamNodeVo lists this type.
         */
        val type: InterfaceType =
            InterfaceType.Builder(
                "UserEntitySessionBaseVo",
            ).build()
    }
}
