/*
 * Converts reviewer-learner relationship data into database ReviewerLearnerRelationship rows,
 * either from GraphQL review query results or from RLRDto. It also pulls learner and reviewer
 * users out of the same GraphQL data. The list functions walk the mission outcome reviewers of
 * each non-null review and pass each reviewer to an RLRGQL converter, and timestamps go through
 * getLong. Rows built from GraphQL carry a sync time of 0, while rows built from the DTO are
 * stamped with the current clock time.
 */
package com.caltavik.felix.datasource.mappers

import com.caltavik.felix.basecoaching.ListReviewQuery
import com.caltavik.felix.basecoaching.fragment.RLRGQL
import com.caltavik.felix.basecoaching.type.ModuleType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.RelationshipState
import com.caltavik.felix.beans.enums.ReviewType
import com.caltavik.felix.database.entity.ReviewerLearnerRelationship
import com.caltavik.felix.database.user.User
import com.caltavik.felix.datasource.dto.entity.RLRDto
import com.caltavik.felix.datasource.mappers.gql.summary.getLong
import com.caltavik.felix.utils.getReviewerIndex
import kotlinx.datetime.Clock

/**
 * Null reviews, and reviews with no mission activity, outcome or reviewers, add nothing; all other
 * rows are flattened in input order.
 */
fun List<ListReviewQuery.Review?>.toRLR(): List<ReviewerLearnerRelationship> {
    val rlrList = mutableListOf<ReviewerLearnerRelationship>()
    forEach { review ->
        review?.let {
            // The entity type and last activity time are read once per review and shared by the
            // rows of all its reviewers.
            val entityType = review.module.entityStaticGQL.type
            val lastActivityOn: Any? =
                review.moduleActivity?.onMissionActivity?.lastActivityOn
            review.moduleActivity?.onMissionActivity?.missionOutcome?.reviewers
                ?.map { reviewer ->
                    reviewer.rLRGQL.toDBO(entityType, lastActivityOn)
                }?.let {
                    rlrList.addAll(it)
                }
        }
    }
    return rlrList
}

fun RLRGQL.toDBO(
    moduleType: ModuleType, lastActivityOn: Any?
): ReviewerLearnerRelationship {
    // A missing state or entity state is passed to its parser as the string "UNKNOWN", a missing
    // review type becomes ReviewType.NONE, and syncTime is fixed at 0.
    return ReviewerLearnerRelationship(
        learnerId = this.user.userId,
        reviewerId = this.reviewerId,
        entityId = this.entityId,
        reviewerIndex = this.reviewerIndex,
        state = RelationshipState.safeValueOf(this.state?.rawValue ?: "UNKNOWN"),
        entityState = EntityState.from(this.entityState?.rawValue ?: "UNKNOWN"),
        closedOn = this.closedOn?.getLong(),
        lastCompletedSession = this.lastCompletedSession,
        currentSession = this.currentSession,
        assignedOn = this.assignedOn?.getLong(),
        entityVersion = this.entityVersion,
        closingCriteriaSessionCount = this.closingCriteriaSessionCount,
        removedOn = this.removedOn?.getLong(),
        syncTime = 0L,
        entityType = EntityType.from(moduleType.rawValue),
        reviewType = this.reviewType?.let { ReviewType.from(it.rawValue) } ?: ReviewType.NONE,
        lastActivityOn = lastActivityOn?.getLong()
    )
}

/**
 * Adds all learners first and then all reviewers, one User per reviewer record, without removing
 * duplicates. A person found in several reviews, or as both learner and reviewer, is therefore
 * listed more than once.
 */
fun List<ListReviewQuery.Review?>.toUser() : List<User> {
    val returnList: MutableList<User> = ArrayList()
    forEach { review ->
        review?.let {
            review.moduleActivity?.onMissionActivity?.missionOutcome?.reviewers?.map {
                it.rLRGQL.toUserDBO()
            }?.let {
                returnList.addAll(it)
            }
        }
    }

    forEach { review ->
        review?.let {
            review.moduleActivity?.onMissionActivity?.missionOutcome?.reviewers?.map {
                it.rLRGQL.toReviewerUserDBO()
            }?.let {
                returnList.addAll(it)
            }
        }
    }

    return returnList
}

/**
 * Builds the User from the learner side of the relationship, and a missing display name becomes an
 * empty string.
 */
fun RLRGQL.toUserDBO(): User {
    return User(
        id = this.user.userId,
        displayName = this.user.name?.displayName ?: "",
        email = this.user.primaryEmail.email,
        username = this.user.userName,
        pic = this.user.profilePicUrl.toString(),
        state = this.user.currentState.state.rawValue
    )
}

/**
 * Works like toUserDBO, but reads the reviewer field.
 */
fun RLRGQL.toReviewerUserDBO(): User {
    return User(
        id = this.reviewer.userId,
        displayName = this.reviewer.name?.displayName ?: "",
        email = this.reviewer.primaryEmail.email,
        username = this.reviewer.userName,
        pic = this.reviewer.profilePicUrl.toString(),
        state = this.reviewer.currentState.state.rawValue
    )
}

/**
 * entityType and entityVersion come from the caller, not from the DTO. The relationship is stamped as synced now, so a
 * learner sync that began before it was fetched does not mark it disassociated.
 */
fun RLRDto.toDBO(entityType: EntityType, entityVersion: Int): ReviewerLearnerRelationship {
    // entityState keeps only the part after the first underscore, so "A_B_C" is parsed as "B".
    // reviewerIndex passes through getReviewerIndex, and lastActivityOn takes actualActivityOn as
    // given.
    return ReviewerLearnerRelationship(
        learnerId = this.learnerId,
        reviewerId = this.reviewerId,
        entityId = this.entityId,
        reviewerIndex = getReviewerIndex(this.reviewerIndex),
        state = this.associationState,
        entityState = EntityState.from(this.entityState.split("_")[1]),
        closedOn = this.closedOn?.getLong(),
        lastCompletedSession = this.lastCompletedSession,
        currentSession = this.currentSession,
        assignedOn = this.assignedOn?.getLong(),
        entityVersion = entityVersion,
        closingCriteriaSessionCount = this.closingCriteriaSessionCount,
        removedOn = this.removedOn?.getLong(),
        syncTime = Clock.System.now().toEpochMilliseconds(),
        entityType = entityType,
        reviewType = this.reviewType ?: ReviewType.NONE,
        lastActivityOn = this.actualActivityOn
    )
}
