package com.caltavik.felix.readiness.type

import m9.i0_2

class UserModule {
    companion object {
        /**
         * Uses i0_2, unlike the n0_2 used by the neighbouring User types.
         */
        val type: i0_2 = i0_2.a_2("UserModule").a()
    }
}
