package com.caltavik.felix.datasource.dto.entity.form

import kotlinx.serialization.Serializable

/**
 * When score or maxScore is absent from the JSON, it decodes as null.
 */
@Serializable
data class FormUserDto(
    val id:String,
    val type:String,
    val userId:String,
    val entityId:String,
    val entityVersion:Int,
    val sessionNo: Int,
    val maxScore: Int? = null,
    val score: Int? = null,
    val reviewerId: String
)
