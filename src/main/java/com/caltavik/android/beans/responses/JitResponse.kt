/*
 * Holds a reply that maps the JSON gameId onto entityId, together with seriesId.
 */
package com.caltavik.android.beans.responses

import com.google.gson.annotations.SerializedName

data class JitResponse(
    @SerializedName("gameId")
    val entityId: String,

    @SerializedName("seriesId")
    val seriesId: String
)
