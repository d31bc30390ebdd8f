package com.caltavik.android.beans.responses

import kl.c_2

/**
 * All four fields are private and non-null, so none can be read from outside.
 */
data class UserSessionVo(
    @c_2("type")
    private val type: String,

    @c_2("userId")
    private val userId: String,

    @c_2("gamificationEntityId")
    private val gamificationEntityId: String,

    @c_2("state")
    private val state: String
)
