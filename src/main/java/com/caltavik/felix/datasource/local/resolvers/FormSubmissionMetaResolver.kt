package com.caltavik.felix.datasource.local.resolvers

import com.caltavik.felix.database.submission.ReviewerFormSubmissionMeta
import com.caltavik.felix.datasource.local.conflictResolver
import com.caltavik.felix.datasource.local.reviewer.submission.ReviewerFormSubmissionMetaLocalDatasource
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.utils.ActionId

internal object FormSubmissionMetaResolver {

    // Non-null external values win; local values fill the gaps
    fun resolveConflict(
        local: ReviewerFormSubmissionMeta?,
        external: ReviewerFormSubmissionMeta
    ): ReviewerFormSubmissionMeta {
        // Without a stored row, the external value is saved as is, including its resultType.
        if (local == null) {
            return external
        }
        // Key fields and entityVersion come from local. The key always matches external, because
        // the lookup uses external's key. Every other field takes the external value unless it is
        // null. For example, a local offlineScore of 5 with an external null gives 5, and with an
        // external 7 gives 7. resultType is always cleared on this path.
        val resolvedConflict = local.run {
            ReviewerFormSubmissionMeta(
                learnerId = learnerId,
                entityId = entityId,
                sessionNo = sessionNo,
                reviewerId = reviewerId,
                entityVersion = entityVersion,
                isDirty = external.isDirty ?: isDirty,
                isSubmissionDownloaded = external.isSubmissionDownloaded
                    ?: isSubmissionDownloaded,
                supportingDocUrl = external.supportingDocUrl ?: supportingDocUrl,
                supportingDocMediaState = external.supportingDocMediaState
                    ?: supportingDocMediaState,
                supportingDocMediaType = external.supportingDocMediaType
                    ?: supportingDocMediaType,
                offlineReviewedOn = external.offlineReviewedOn ?: offlineReviewedOn,
                offlineMaxScore = external.offlineMaxScore ?: offlineMaxScore,
                offlineScore = external.offlineScore ?: offlineScore,
                formAction = external.formAction ?: formAction,
                resultType = null,
            )
        }

        return resolvedConflict
    }

    /**
     * learnerId is passed as the lookup's uuid.
     */
    fun resolveAndSave(external: ReviewerFormSubmissionMeta, actionId: ActionId) {
        conflictResolver(
            getLocalData = {
                ReviewerFormSubmissionMetaLocalDatasource.getFormSubmissionMetaById(
                        learnerId = external.learnerId,
                        entityId = external.entityId,
                        sessionNo = external.sessionNo,
                        reviewerId = external.reviewerId
                    ).executeAsOneOrNull(actionId = actionId)
            },
            resolver = { local ->
                resolveConflict(
                    local = local,
                    external = external
                )
            },
            saveLocalData = { resolvedData ->
                ReviewerFormSubmissionMetaLocalDatasource.insert(
                    reviewerFormSubmissionMeta = resolvedData!!,
                    actionId = actionId
                )
            }
        )
    }
}
