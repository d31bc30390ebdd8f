/*
 * Holds a user session read from JSON: its type, the user id, a gamification entity id and its
 * state, all as strings.
 */
package com.caltavik.android.beans.responses

import com.google.gson.annotations.SerializedName

data class UserSessionVo(
    @SerializedName("type")
    private val type: String,

    @SerializedName("userId")
    private val userId: String,

    @SerializedName("gamificationEntityId")
    private val gamificationEntityId: String,

    @SerializedName("state")
    private val state: String
)
