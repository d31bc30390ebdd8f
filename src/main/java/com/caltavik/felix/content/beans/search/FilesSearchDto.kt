/*
 * Holds one serializable record describing a file together with its owning entity, series, asset
 * and media data.
 */
package com.caltavik.felix.content.beans.search

import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.LockStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FilesSearchDto(
    val lockState: LockStatus,
    val id: String,
    @SerialName("entity_id")
    val entityId: String,
    @SerialName("entity_name")
    val entityName: String,
    val entityType: EntityType,
    val title: String,
    val type: String,
    val locked: Boolean,
    val starred: Boolean,
    @SerialName("added_on")
    val addedOn: Long,
    @SerialName("completed_on")
    val completedOn: Long,
    @SerialName("completion_perc")
    val completionPerc: Long,
    val seriesId: String,
    val seriesName: String,
    val assetId: String?,
    val assetVersion: Long,
    val assetType: Long,
    val loType: Long,
    val contentParts: Int,
    val media: EntitySearchMediaDto,
)
