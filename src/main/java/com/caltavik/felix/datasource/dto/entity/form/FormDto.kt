/*
 * Serializable form record with required and optional children and a maximum score.
 */
package com.caltavik.felix.datasource.dto.entity.form

import com.caltavik.felix.beans.enity.Children
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON key gameId fills entityId; a missing version becomes 0.
 */
@Serializable
data class FormDto(
    val id:String,
    val type:Int,
    val children: List<Children>,
    val optionalChildren:List<Children>,
    val version : Int = 0,
    @SerialName("gameId")
    val entityId:String,
    val maxScore:Int,
    val showSection:Boolean = true
)
