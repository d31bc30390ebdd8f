package com.caltavik.android.database.entities.coaching.nodes.form

import app.annotations.FieldMarker
import com.caltavik.android.parser.dwo.coaching.UserChildren
import com.google.gson.annotations.SerializedName

data class CoachingMissionFormUser(

    val id: String,
    val userId: String,
    // Filled from the maps below, which Gson reads under these JSON names: Gson leaves the lists out (transient).
    @field:FieldMarker
    @Transient
    var children: List<UserChildren>,

    @field:FieldMarker
    @Transient
    var optionalChildren: List<UserChildren>,
    val entityId: String,
    val maxScore: Int,
    val score: Int,
    val entityVersion: Int,
    val sessionNo: Int,
    val reviewerId: String?

) {
    /**
     * Shares the JSON key children with the list above; starts null and has no public setter.
     */
    @SerializedName("children")
    var childrenMap: Map<String, UserChildren>? = null
        private set

    /**
     * Same key pairing, for optionalChildren.
     */
    @SerializedName("optionalChildren")
    var optionalChildrenMap: Map<String, UserChildren>? = null
        private set
}
