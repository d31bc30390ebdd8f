/*
 * Builds the reviewer list for a mission review. Placeholders are added for unassigned reviewer
 * positions, and the list is filtered by session and association state. It is then grouped into
 * aggregated, mandatory and optional bubbles in that order, with a title position on each group's
 * middle item. withReviewerDescriptions only changes items that already carry a title position, so
 * it has an effect only after groupReviewersByType.
 */
package app.mission.review

import app.util.filterSections
import app.util2.ResourceProvider
import com.caltavik.android.database.entities.coaching.RLRState
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.parser.dwo.coaching.session.ReviewerState
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.vos.coaching.Expandable
import com.caltavik.android.vos.content.learningobjects.SupportDocumentWrapper
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo
import com.caltavik.android.vos.content.learningobjects.moveTextMediaToTop
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerBubbleTitleVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerBubbleTypeVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo
import com.caltavik.android.vos.mission.review.vo.ProcessedReviewers

/**
 * Keeps the sections of the list and marks each of them as a sub-heading.
 */
internal fun List<Expandable<String>>.toExpandableList(): List<Expandable<String>> =
    filterSections().map {
        it.copy(
            isSubHeading = true,
        )
    }


/**
 * Appends one placeholder per unassigned reviewer position and returns the same list so calls can
 * be chained.
 */
internal fun MutableList<MissionLearnerReviewerInfoVo>.addUnassignedReviewers(
    processedReviewers: ProcessedReviewers,
    resourceHelper: ResourceProvider
): MutableList<MissionLearnerReviewerInfoVo> {
    processedReviewers.notAssignedReviewerPosition.forEach {
        // An id of "summary" plus the position keeps placeholders distinct. The bubble type comes
        // from the reviewer whose index matches the position, and from(null) is used when none
        // matches.
        val reviewFeedback = MissionLearnerReviewerInfoVo(
            id = "summary${it}",
            "",
            "",
            "",
            "",
            reviewerState = ReviewerState.UNASSIGNED,
            "",
            0,
            1,
            rlrState = RLRState.ASSOCIATED,
            null,
            0,
            learnerStatus = SessionState.NOT_STARTED,
            isOptional = true,
            reviewerIndex = it
        ).copy(
            type = MissionLearnerReviewerBubbleTypeVo.from(
                processedReviewers.reviewers.find { reviewer ->
                    reviewer.index == it
                }?.reviewType
            ),
            anyCount = processedReviewers.anyReviewCount,
            mandatoryCount = processedReviewers.mandatoryReviewerCount,
            reviewCriteriaType = processedReviewers.reviewCriteriaType,
        )

        // The description is computed from the already-copied vo, so it sees the type and counts
        // set above.
        add(
            reviewFeedback.copy(
                reviewDescription = ReviewerDescriptions.getDescriptionBasedOnReviewerType(
                    reviewFeedback,
                    processedReviewers,
                    resourceHelper
                )
            )
        )
    }
    return this
}

internal fun applyBubbleTitles(
    reviewerMap: Map<MissionLearnerReviewerBubbleTypeVo, List<MissionLearnerReviewerInfoVo>>
): List<MissionLearnerReviewerInfoVo> {
    val reviews = mutableListOf<MissionLearnerReviewerInfoVo>()

    // Groups are appended in the map's key order, which becomes the output order.
    reviewerMap.keys.forEach { type ->
        val size = reviewerMap.getValue(type).size

        // The bubble title is placed on the middle item of each group
        val positionsMap = mutableMapOf<Int, MissionLearnerReviewerBubbleTitleVo>()

        // Picks the middle index: a group of 4 gets POSITION_EVEN at index 2, and a group of 3
        // gets POSITION_ODD at index 1. An empty group gets index 0, which no item reaches.
        if (size % 2 == 0) {
            positionsMap[size / 2] = MissionLearnerReviewerBubbleTitleVo.POSITION_EVEN
        } else {
            positionsMap[(size - 1) / 2] = MissionLearnerReviewerBubbleTitleVo.POSITION_ODD
        }

        // Sorting by reviewerIndex makes the title index follow reviewer order rather than input
        // order.
        reviewerMap.getValue(type).sortedBy {
            it.reviewerIndex
        }.forEachIndexed { index, item ->
            var reviewerVo = item
            positionsMap[index]?.let {
                reviewerVo = reviewerVo.copy(
                    titlePosition = it
                )
            }
            reviews.add(reviewerVo)
        }

        // Marks the item added last. That is the mandatory group's final item when the group has
        // items, and otherwise the last item of an earlier group.
        if (type == MissionLearnerReviewerBubbleTypeVo.REVIEWER_MANDATORY && reviews.isNotEmpty()) {
            val lastIndex = reviews.lastIndex
            val last = reviews.last().copy(isLast = true)
            reviews[lastIndex] = last
        }
        positionsMap.clear()
    }

    return reviews
}

internal fun List<MissionLearnerReviewerInfoVo>.filterVisibleReviewers(
    sessionState: SessionState
): List<MissionLearnerReviewerInfoVo> {
    return filter {
        when {
            // While the session is not completed, every associated reviewer is shown. Otherwise an
            // item stays only if its reviewer state is mission-reviewed, or if it is associated
            // and its own sessionState is RESET. A null reviewer state counts as not reviewed.
            !sessionState.isCompleted && it.rlrState == RLRState.ASSOCIATED -> true
            else ->
            it.reviewerState?.isMissionReviewed ?: false || (it.sessionState  == SessionState.RESET &&
                    it.rlrState == RLRState.ASSOCIATED)
        }
    }
}

internal fun List<MissionLearnerReviewerInfoVo>.groupReviewersByType():
        List<MissionLearnerReviewerInfoVo> {
    return groupBy {
        it.type
    }.toMap().run {
        // mapOf keeps insertion order, fixing aggregated, mandatory, optional. Absent types become
        // empty groups, and items of any other type are dropped.
        mapOf(
            MissionLearnerReviewerBubbleTypeVo.AGGREGATED to this[MissionLearnerReviewerBubbleTypeVo.AGGREGATED].orEmpty(),
            MissionLearnerReviewerBubbleTypeVo.REVIEWER_MANDATORY to this[MissionLearnerReviewerBubbleTypeVo.REVIEWER_MANDATORY].orEmpty(),
            MissionLearnerReviewerBubbleTypeVo.REVIEWER_OPTIONAL to this[MissionLearnerReviewerBubbleTypeVo.REVIEWER_OPTIONAL].orEmpty()
        ).run {
            applyBubbleTitles(this)
        }
    }
}

internal fun collectSupportedDocuments(
    entityType: EntityType,
    submittedMediasListWrapper: List<SupportDocumentWrapper>
): List<SupportedDocumentVo> {
    // Only task evaluation coaching entities have their list passed through moveTextMediaToTop.
    val supportedDocuments = if (entityType == EntityType.TASK_EVALUATION_COACHING) {
        submittedMediasListWrapper.map { it.supportedDocumentVo }.moveTextMediaToTop()
    } else {
        submittedMediasListWrapper.map { it.supportedDocumentVo }
    }
    return supportedDocuments
}

internal fun List<MissionLearnerReviewerInfoVo>.withReviewerDescriptions(
    processedReviewers: ProcessedReviewers,
    resourceHelper: ResourceProvider
): List<MissionLearnerReviewerInfoVo> {
    return map { item ->
        if (item.titlePosition != MissionLearnerReviewerBubbleTitleVo.NONE) {
            item.copy(
                reviewerDescription = ReviewerDescriptions.getBubbleTitleDescription(
                    item,
                    processedReviewers,
                    resourceHelper
                )
            )
        } else {
            item
        }
    }.toList()
}
