/*
 * Classifies mission sessions as pending or complete and picks which date, score and thumbnail to
 * show. Review status joins the server reviewer state with the offline check on formAction and
 * isDirty, so a session reviewed offline counts as reviewed before it syncs. Where isDirty is
 * true, the offline values are used.
 */
package com.caltavik.felix.beans.enity.mision

import com.caltavik.felix.beans.enity.form.isOfflineReviewUnSynced
import com.caltavik.felix.beans.enity.form.isOfflineReviewedFailed
import com.caltavik.felix.beans.enums.ReviewerState

fun List<MissionSession>.pendingMissions(): List<MissionSession> {
    val pendingMissions = ArrayList<MissionSession>()
    forEach {
        if (it.isPendingSession()) {
            pendingMissions.add(it)
        }
    }
    return pendingMissions
}

fun List<MissionSession>.completeMissions(): List<MissionSession> {
    val completeMissions = ArrayList<MissionSession>()
    forEach {
        // && binds tighter than ||, so DECLINED is excluded only in the reviewerState branch; an
        // offline-reviewed session is included whatever its state.
        if (it.reviewerState?.isReviewed() == true && it.reviewerState != ReviewerState.DECLINED
                || it.isReviewedOffline()) {
            completeMissions.add(it)
        }
    }
    return completeMissions
}

fun MissionSession.sessionActionDate(): Long? {
    return if (isPendingSession()) {
        submittedOn
    } else {
        reviewedOn()
    }
}

fun MissionSession.isPendingSession(): Boolean {
    // Elvis binds tighter than &&: a null reviewerState counts as not reviewed, and an offline
    // review still makes the session not pending.
    return reviewerState?.isReviewed()?.not() ?: true && ! isReviewedOffline()
}

fun MissionSession.getScore() = if (isOfflineSubmission()) offlineScore else score
fun MissionSession.getMaxScore() = if (isOfflineSubmission()) offlineMaxScore else maxScore
fun MissionSession.isReviewed() :Boolean = reviewerState?.isReviewed() ?: false || isReviewedOffline()
fun MissionSession.isReviewedOffline() = isOfflineReviewUnSynced(formAction, isDirty)
fun MissionSession.isReviewedOfflineFailed() = isOfflineReviewedFailed(formAction, isDirty, resultType)
fun MissionSession.reviewedOn(): Long? {
    return if(isDirty == true) offlineReviewedOn else reviewedOn
}

fun MissionSession.isOfflineSubmission():Boolean = formAction != null && isDirty == true

fun MissionSession.thumbUrl(): String? = thumbPath ?: thumb ?: docThumbUrl
