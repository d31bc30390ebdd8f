package com.caltavik.felix.models.mission

import com.caltavik.felix.BaseModel
import com.caltavik.felix.beans.network.dtos.MediaDto
import com.caltavik.felix.datasource.repository.ReviewerFormRepository
import com.caltavik.felix.utils.ActionId

/**
 * The reviewer's side of a mission review session. Holds so far the supporting-document save that
 * offline form submission calls once a document has uploaded.
 */
class MissionReviewerDetailsModel : BaseModel() {
    private val reviewerFormRepository = ReviewerFormRepository()

    /**
     * Stores the uploaded document against the learner, entity, reviewer and session it belongs to.
     */
    suspend fun saveSupportingDocument(
        mediaDto: MediaDto,
        learnerId: String,
        entityId: String,
        sessionNo: Int,
        reviewerId: String
    ) {
        reviewerFormRepository.saveSupportingDocument(
            media = mediaDto,
            reviewerId = reviewerId,
            learnerId = learnerId,
            sessionNo = sessionNo,
            entityId = entityId,
            actionId = ActionId.empty()
        )
    }
}
