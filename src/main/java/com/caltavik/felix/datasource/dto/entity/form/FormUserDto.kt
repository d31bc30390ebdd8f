/*
 * Holds a user's form result for one session and maps lists of it to database entities.
 */
package com.caltavik.felix.datasource.dto.entity.form

import kotlinx.serialization.Serializable
import com.caltavik.felix.database.entity.form.CoachingMissionFormUser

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

/**
 * Copies each item's fields, dropping type; null maxScore and score pass through unchanged.
 */
fun List<FormUserDto>.mapToDBO(): List<CoachingMissionFormUser> {
    return this.map {
        // Arguments are positional, so their order must match the constructor's parameters.
        CoachingMissionFormUser(
            it.id,
            it.userId,
            it.entityId,
            it.entityVersion,
            it.sessionNo,
            it.maxScore,
            it.score,
            it.reviewerId
        )
    }
}
