package com.caltavik.felix.coaching.type

import m9.ObjectType

class UserReviewerEntitySessionVo {
    companion object {
        /**
         * This is a descriptor only, and the name string passed to the builder identifies it.
         */
        val type: ObjectType = ObjectType.Builder("UserReviewerEntitySessionVo").build()
    }
}
