/*
 * Holds a mission assignment reply, with the JSON gameId read into entityId alongside seriesId.
 */
package com.caltavik.android.beans.responses

import com.google.gson.annotations.SerializedName

data class MissionAssignmentResponse(
    @SerializedName("gameId")
    val entityId: String,

    @SerializedName("seriesId")
    private val seriesId: String
)
