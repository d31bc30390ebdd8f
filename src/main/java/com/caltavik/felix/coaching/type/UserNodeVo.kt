package com.caltavik.felix.coaching.type

import m9.InterfaceType

class UserNodeVo {
    companion object {
        /**
         * This is built as an interface type, unlike the object-type descriptors beside it.
         */
        val type: InterfaceType = InterfaceType.Builder("UserNodeVo").build()
    }
}
