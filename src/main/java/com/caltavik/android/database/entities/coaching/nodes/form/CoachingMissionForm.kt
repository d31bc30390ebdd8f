/*
 * Form definition listing required and optional children, with its maximum score, version and
 * section visibility flag.
 */
package com.caltavik.android.database.entities.coaching.nodes.form

import com.caltavik.android.parser.dwo.module.Children
import com.google.gson.annotations.SerializedName

/**
 * Gson fills entityId from the JSON key gameId.
 */
data class CoachingMissionForm(
    val id: String,
    val children: List<Children>,
    val optionalChildren: List<Children>,
    val type: Int,

    @field:SerializedName("gameId")
    val entityId: String,
    val maxScore: Int,
    val version: Int,
    val showSection : Boolean
)
