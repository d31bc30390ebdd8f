/*
 * Builds new EntitySessions by filtering the users and sessions lists, returning a fresh object
 * each time and keeping a null list null. It also maps OlderSession data to LearnerSession and
 * ReviewerSessionSummary objects. validate checks sessions against the reviewer ids in
 * EntityReviewersAssigned, then trims users to the reviewers that remain.
 */
package com.caltavik.felix.beans.enity

import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.entity.LearnerSession
import com.caltavik.felix.database.entity.summary.ReviewerSessionSummary

/**
 * A session with a null reviewerState fails the == true check and is dropped; users pass through
 * unfiltered.
 */
fun EntitySessions.filterOnlyReviewedSessions(): EntitySessions {
    val sessionsTemp = sessions?.filter { itr ->
        itr.reviewerState?.isReviewed() == true
    }
    return EntitySessions(users, sessionsTemp)
}

fun EntitySessions.filterOnlySelfReviewSessions(learnerId : String): EntitySessions {
    val usersTemp = users?.filter { itr ->
        itr.id == learnerId
    }
    val sessionsTemp = sessions?.filter { itr ->
        itr.reviewerId == learnerId
    }
    return EntitySessions(usersTemp, sessionsTemp)
}

/**
 * Exact complement of filterOnlySelfReviewSessions: every user and session dropped there is kept
 * here.
 */
fun EntitySessions.filterOutSelfReviewSessions(learnerId : String): EntitySessions {
    val usersTemp = users?.filter { itr ->
        itr.id != learnerId
    }
    val sessionsTemp = sessions?.filter { itr ->
        itr.reviewerId != learnerId
    }
    return EntitySessions(usersTemp, sessionsTemp)
}

/**
 * LearnerSession takes these values by position, so their order must match its constructor
 * parameters.
 */
fun OlderSession.toDBO(): LearnerSession {
    return LearnerSession(
        this.learnerId,
        this.entityId,
        this.reviewerId,
        this.sessionNo,
        this.reviewerState,
        this.entityVersion,
        this.relativeSessionNo
    )
}

fun EntitySessions.toReviewerSessionSummary(): List<ReviewerSessionSummary>? {
    return this.sessions?.map { it ->
        with(it) {
            // A session whose reviewerState is null makes the !! throw a NullPointerException,
            // which aborts the whole mapping.
            ReviewerSessionSummary(
                userId = learnerId,
                entityId = entityId,
                sessionNo = sessionNo,
                entityVersion = entityVersion,
                reviewerId = reviewerId,
                reviewerState = ReviewerState.fromState(reviewerState?.name!!),
                reviewedOn = reviewedOn,
                score = score,
                maxScore = maxScore,
                scheduledFrom = scheduledFrom,
                scheduledOn = scheduledOn,
                scheduledUntil = scheduledUntil,
                null,
                null,
                null,
                null,
                lastActivityAt = actualActivityOn,
                assignedAt = assignedOn,
                scheduledBy = scheduledBy
            )
        }
    }
}

/**
 * Keeps a session when its state is COMPLETED or its reviewer is in the assigned set: an
 * unassigned reviewer's COMPLETED session survives, but their unfinished one is dropped.
 */
fun EntitySessions.validate(entityReviewersAssigned: EntityReviewersAssigned): EntitySessions {
    // Get the set of reviewer ids for comparison
    val reviewerIdSet: Set<String> = entityReviewersAssigned.getReviewerIdSet()
    // Extract reviewer ids of the filtered entity sessions into a set
    val sessionReviewerIdSet = mutableSetOf<String?>()
    // Keep completed sessions and sessions of assigned reviewers, sorted by session number, highest first
    val sessionsV2 = sessions?.filter { itr ->
        val result = !(itr.reviewerState != ReviewerState.COMPLETED && !reviewerIdSet.contains(itr.reviewerId))
        if (result) {
            // This set is filled as a side effect of the filter, so the users filter below must
            // run after it.
            sessionReviewerIdSet.add(itr.reviewerId)
        }
        result
    }?.sortedWith { a, b -> compareValues(b.sessionNo, a.sessionNo)}
    val entityUsersV2 = users?.filter { itr ->
        sessionReviewerIdSet.contains(itr.id)
    }
    return EntitySessions(entityUsersV2, sessionsV2)
}
