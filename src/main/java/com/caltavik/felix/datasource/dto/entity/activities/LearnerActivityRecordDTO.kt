/*
 * Serializable network record of one learner activity session, carrying its media wrappers and a
 * referenced user node, which the mapping below flattens into a database row.
 */
package com.caltavik.felix.datasource.dto.entity.activities

import com.caltavik.felix.beans.network.dtos.MediaWrapperDto
import com.caltavik.felix.datasource.dto.entity.summary.entity.RefUserNode
import kotlinx.serialization.Serializable

/**
 * Only duration and draftOrder have defaults, so a payload may omit just those two; every other
 * field must be present to decode.
 */
@Serializable
data class LearnerActivityRecordDTO(
    val id: String,
    val userId: String,
    val entityId: String,
    val entityVersion: Int,
    val sessionNo: Int,
    val mediaVos: List<MediaWrapperDto>,
    val refUserNode: RefUserNode,
    val duration: Int? = null,
    val draftOrder: Int? = null
)
