/*
 * Deserializes a relationship response whose entries may come under either of two keys; getRlrs
 * merges them into one list.
 */
package com.caltavik.felix.datasource.responses

import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.datasource.dto.MetaDTO
import com.caltavik.felix.datasource.dto.entity.RLRDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RLRResponse(private val records : List<RLRDto> ? = listOf(),
                  @SerialName("ReviewerLearnerRelationship") private val reviewerLearnerRelationship : List<RLRDto> ? = listOf(),
                  @SerialName("meta") val metaDTO: MetaDTO,
                  var entityType : EntityType ? = null, var entityVersion : Int ? = null){
    /**
     * If both are present, records come first, then relationship entries; if one is null, the
     * other is returned alone (records [a] and null give [a]); if both are null, the result is an
     * empty list.
     */
    fun getRlrs(): List<RLRDto> =
        records?.let { r->
            reviewerLearnerRelationship?.let{ rlr->
                return r + rlr
            }
        }
            ?: records ?: reviewerLearnerRelationship ?: listOf()
}
