package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.InterfaceType


class UserModule {
    companion object {
        /**
         * Uses InterfaceType, unlike the n0_2 used by the neighbouring User types.
         */
        val type: InterfaceType = InterfaceType.Builder("UserModule").build()
    }
}
