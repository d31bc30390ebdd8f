/*
 * Decides, from one form's data, how a review screen behaves: the mode it opens in, which actions,
 * prompts and messages appear, and the scores and counts it shows. Each decision reads the
 * reviewer and learner summaries, the entity's activity details and reviewer settings, and, for
 * reviews saved offline, the submission meta. The checks build on each other: isReviewed,
 * isReviewerRedo, isDeclined and isReviewerSameAsLoggedInUser feed getFormModeFor and
 * showReviewActions, while the totals sum per-section results from FormSectionVO. Nothing is
 * cached, so every result follows the current field values.
 */
package com.caltavik.felix.beans.enity.form

import com.caltavik.felix.beans.user.User
import com.caltavik.felix.database.media.SupportedDocument
import com.caltavik.felix.database.reviewer.EntityActivityDetails
import com.caltavik.felix.database.reviewer.EntityLearnerSummary
import com.caltavik.felix.database.reviewer.ReviewerLearnerSummary
import com.caltavik.felix.database.submission.ReviewerFormSubmissionMeta
import com.caltavik.felix.beans.CoachingFrequency
import com.caltavik.felix.beans.enity.form.SectionType.NORMAL
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.FormMode
import com.caltavik.felix.beans.enums.FormMode.EDIT
import com.caltavik.felix.beans.enums.FormMode.VIEW
import com.caltavik.felix.beans.enums.FormMode.VIEW_OFFLINE_SUBMITTED
import com.caltavik.felix.beans.enums.ReviewOption
import com.caltavik.felix.beans.enums.ReviewType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.enums.SessionState
import com.caltavik.felix.beans.enums.UserType
import com.caltavik.felix.utils.isCompletionCriteriaPassed

/**
 * Holds one session of one entity version as shown on the review screen; the extensions below
 * derive flags, modes and totals from these values without storing any state.
 */
data class FormData(
        val learner: User?,
        val reviewer: User?,
        val entityActivityDetailsVo: EntityActivityDetails? = null,
        val entityLearnerSummary: EntityLearnerSummary? = null,
        val reviewerLearnerSummary: ReviewerLearnerSummary? = null,
        val mediaList: List<SupportedDocument> = ArrayList(),
        val sections: List<FormSectionVO> = listOf(),
        val entityVersion: Int,
        val sessionNumber: Int,
        val reviewDocs: List<SupportedDocument> = ArrayList(),
        val submissionMediaList: List<SupportedDocument> = ArrayList(),
        val reviewerFormSubmissionMeta: ReviewerFormSubmissionMeta? = null,
        val relativeSessionNo: Int? = null) {
    /** The learner's details that the review header shows; null without a learner. */
    val username: String? get() = learner?.username
    val learnerPic: String? get() = learner?.pic
    val learnerEmail: String? get() = learner?.email
    val learnerName: String? get() = learner?.displayName
}

/**
 * Session time shows only when the entity requires it; in EDIT it always shows so it can be
 * entered, otherwise only when a recorded reviewDuration is above zero, a missing one counting as
 * zero.
 */
fun FormData.showSessionTime(formMode: FormMode = VIEW): Boolean {
    if(!isSessionTimeCompulsory()) {
        return false
    }
    if(formMode == EDIT){
        return true
    }
    return (reviewerLearnerSummary?.reviewDuration ?: 0) > 0
}

/**
 * Outside EDIT the upload option shows only when review documents or a supporting document URL
 * already exist.
 */
fun FormData.shouldShowUploadSupportingDocOption(formMode: FormMode = VIEW): Boolean {
    if(formMode == EDIT){
        return true
    }
    return isSupportingDocumentPresent()
}



fun FormData.totalMaxScore(formMode: FormMode): Int {
    var total = 0
    sections.forEach {
        total += it.calculatedTotalScore(formMode)
    }
    return total
}



/**
 * Both offline checks return false without submission meta; otherwise they pass its formAction,
 * isDirty and, for the failure check, resultType to the shared helpers.
 */
fun FormData.isOfflineReviewedFailed(): Boolean {
    return reviewerFormSubmissionMeta?.let {
        isOfflineReviewedFailed(it.formAction, it.isDirty, it.resultType)
    } ?: false
}

fun FormData.isOfflineReviewed(): Boolean {
    return reviewerFormSubmissionMeta?.let {
        isOfflineReviewUnSynced(it.formAction, it.isDirty)
    } ?: false
}

/**
 * A review counts as done when the reviewer state says so or when a review saved offline is still
 * reported unsynced, so offline submissions are treated as reviewed before they reach the server.
 */
fun FormData.isReviewed(): Boolean {
    return (reviewerLearnerSummary?.reviewerState?.isReviewed() ?: false) || isOfflineReviewed()
}

fun FormData.isDeclined(): Boolean {
    return reviewerLearnerSummary?.reviewerState == ReviewerState.DECLINED
}

fun FormData.isReviewerRedo(): Boolean {
    return reviewerLearnerSummary?.reviewerState == ReviewerState.REVIEWER_REDO ||
            entityLearnerSummary?.sessionState == SessionState.REVIEWER_REDO
}

/**
 * For a mission with an OPTIONAL review type only the reviewer state decides; otherwise a learner
 * session with a re-attempt given also counts. A missing entity type gives false.
 */
fun FormData.isRedo(): Boolean {
    val type = entityActivityDetailsVo?.type ?: return false
    if (type.isMission() && reviewerLearnerSummary?.reviewType == ReviewType.OPTIONAL) {
        return reviewerLearnerSummary?.reviewerState?.isRedo() ?: false
    }
    return (reviewerLearnerSummary?.reviewerState?.isRedo() ?: false) || entityLearnerSummary?.sessionState?.isReAttemptGiven()?:false
}

fun FormData.isReviewerSameAsLoggedInUser(id: String): Boolean {
    return (reviewer?.id ?: "") == id
}

fun FormData.isEditReviewInProgress(editRequested: Boolean = false): Boolean {
    return canEditReview() && editRequested
}

/**
 * Returns false whenever no edit was requested; with a request it returns true unless a review
 * saved offline is still unsynced.
 */
fun FormData.isEditReviewEnabled(editRequested: Boolean): Boolean {
    if (editRequested) {

        return if (!this.isOfflineReviewed()) {
            true
        } else reviewerFormSubmissionMeta == null || !isOfflineReviewUnSynced(
            reviewerFormSubmissionMeta.formAction,
            reviewerFormSubmissionMeta.isDirty
        )
    }
    return false
}

/**
 * An unreviewed, undeclined, non-redo form whose reviewer is the logged-in user opens in EDIT,
 * except one-to-one coaching whose entity state is COMPLETED. Otherwise: EDIT if an allowed edit
 * was requested, VIEW_OFFLINE_SUBMITTED while an offline review is unsynced, else VIEW.
 */
fun FormData.getFormModeFor(editRequested: Boolean = false, loggedInUserId: String): FormMode {
    if (!this.isReviewed() && !this.isReviewerRedo() && this.isReviewerSameAsLoggedInUser(loggedInUserId) && !this.isDeclined()) {
        if (!isEntityCoaching()) {
            return EDIT
        } else if (reviewerLearnerSummary?.entityState != EntityState.COMPLETED) {
            return EDIT
        }
    }

    return if (!this.isEditReviewInProgress(editRequested)) {
        val state = this.reviewerFormSubmissionMeta?.formAction
        if (isOfflineReviewUnSynced(state, this.reviewerFormSubmissionMeta?.isDirty)) {
            VIEW_OFFLINE_SUBMITTED
        } else {
            VIEW
        }
    } else {
        EDIT
    }
}

fun FormData.canAskForReattempt(): Boolean {
    return entityActivityDetailsVo?.reviewerSettings?.canAskForReattempt ?: false
}

fun FormData.canDeclineReview(): Boolean {
    return entityActivityDetailsVo?.type?.isMission() ?: false
}

fun FormData.canEditReview(): Boolean {
    return this.entityActivityDetailsVo?.reviewerSettings?.canEditReview ?: false
}

/**
 * Delegates to the shared utility with the entity state, reviewer settings and session type, each
 * possibly null.
 */
fun FormData.canReopenCoaching(): Boolean {
    return com.caltavik.felix.utils.canReopenCoaching(
        reviewerLearnerSummary?.entityState,
        entityActivityDetailsVo?.reviewerSettings,
        entityActivityDetailsVo?.coachingSessionsType
    )
}

fun FormData.isEntityCoaching(): Boolean {
    return this.entityActivityDetailsVo?.type == EntityType.ONE_TO_ONE_COACHING
}



/**
 * Gives the cutoff score only when the certificate exists and enabled is exactly true; a null or
 * false flag gives null.
 */
fun FormData.certificationCutOff(): Int? {
    entityActivityDetailsVo?.certificate?.let {
        if (it.enabled == true) {
            return it.score
        }
        return null
    } ?: return null
}

/**
 * Counts as enabled only when the flag is true and the learner already has a non-empty certificate
 * URL.
 */
fun FormData.isCertificateEnable(): Boolean {
    entityActivityDetailsVo?.certificate?.let {
        return it.enabled == true && entityLearnerSummary?.certificateUrl.isNullOrEmpty().not()
    } ?: return false
}

fun FormData.completionCriteriaScore(): Int? {
    return entityActivityDetailsVo?.completionCriteria?.cutoffPercentage
}

fun FormData.entityName(): String {
    return entityActivityDetailsVo?.name ?: ""
}

/**
 * Turns dueDateValue into a timestamp by dueDateType: SPECIFIC_DATE returns it unchanged,
 * NUM_MINUTES_AFTER_INVITATION builds it from the learner's submittedOn and gives null without it,
 * and NONE, a null type, a missing value or a missing entity all give null.
 */
fun FormData.dueDate():Long? {
    this.entityActivityDetailsVo?.let {
        val milliSecond = it.dueDateValue?.toLong()?: return null
        when(it.dueDateType) {
            DueDateType.SPECIFIC_DATE -> {
                return milliSecond
            }
            DueDateType.NUM_MINUTES_AFTER_INVITATION -> {
                return this.entityLearnerSummary?.submittedOn?.let {
                    (milliSecond * 60).plus(it)
                }
            }
            DueDateType.NONE, null -> return null
        }
    }?: run {
        return null
    }
}

/**
 * Users other than the reviewer never get actions. For the reviewer they hide when declined, in
 * reviewer redo or on COMPLETED coaching; after review they stay only if a reattempt request or an
 * edit is allowed; otherwise they show unless isProgressResetByAdmin holds. A missing entity state
 * is read as UNKNOWN.
 */
fun FormData.showReviewActions(loggedInUserId: String): Boolean {
    return when {
        !isReviewerSameAsLoggedInUser(loggedInUserId) -> return false
        else -> reviewerLearnerSummary?.entityState ?: EntityState.UNKNOWN
    }.run {
        return when {
            isDeclined() || isReviewerRedo() || (isEntityCoaching() && this == EntityState.COMPLETED) -> false
            isReviewed() && !canAskForReattempt() && !canEditReview() -> false
            else -> {
                !isProgressResetByAdmin()
            }
        }
    }
}

fun FormData.isShowCollapseAll():Boolean {
    return  sections.filter {
        it.showSection
    }.size >1
}

fun FormData.isShowFilledParamToggle():Boolean {
    return isReviewed()
}

/**
 * Returns true at the first filled item in any section, so a form with nothing filled in this mode
 * cannot be reset.
 */
fun FormData.canResetForm(formMode:FormMode): Boolean {
    sections.forEach {
        if(it.items.any { item -> item.filled(formMode) }){
            return true
        }
    }
    return  false
}

/**
 * Needs an unreviewed form, the logged-in user as reviewer and an earlier completed session as
 * checked by hasOlderSubmissionsWithScore.
 */
fun FormData.canPopulateScoreFromPreviourSession(loggedInUserId:String):Boolean {
    return !this.isReviewed() && hasOlderSubmissionsWithScore() && isReviewerSameAsLoggedInUser(loggedInUserId)
}

fun FormData.canScheduleSession(loggedInUserId: String): Boolean {
    var canSchedule = !this.isReviewed() && isReviewerSameAsLoggedInUser(loggedInUserId)
    // Once a session is scheduled, only the user who scheduled it may schedule again
    reviewerLearnerSummary?.scheduledBy?.let {
        canSchedule = canSchedule && it == loggedInUserId
    }
    return canSchedule
}

fun FormData.isProgressResetByAdmin(): Boolean {
    return entityLearnerSummary?.sessionState?.isReset() ?: false
}

/**
 * The approval prompt shows after review when the entity allows learner approval and no approval
 * value is recorded yet.
 */
fun FormData.isShowLearnerApproval(): Boolean {
    return this.isReviewed() && (entityActivityDetailsVo?.allowLearnerApprove ?: false) && reviewerLearnerSummary?.learnerApproval ==null
}

/**
 * reviewerIndex is read as 1-based: index 2 with three configured reviewers returns
 * reviewers[1].coachingFrequency, while 0, an index past the list, a missing list or a missing
 * summary give null.
 */
fun FormData.getCoachingFrequency(): CoachingFrequency? {
    return reviewerLearnerSummary?.run {
        val currentReviwerIndex = reviewerIndex
        entityActivityDetailsVo?.reviewerSettings?.run {
           reviewers?.let {
               if(currentReviwerIndex > 0 && currentReviwerIndex - 1 < it.size) {
                   return it.get(currentReviwerIndex-1).coachingFrequency
               }
           }
        }
        return null
    }
}


/**
 * Only one-to-one coaching gets menu items, built by the shared helper; hasMeetingActivity
 * receives whether the completion criteria pass for the learner's score against maxScore. Other
 * types get an empty list.
 */
fun FormData.getMoreOptionsMenuItems(): List<ReviewOption> {
    return if (entityActivityDetailsVo?.type == EntityType.ONE_TO_ONE_COACHING) {
        com.caltavik.felix.utils.getMoreOptionsMenuItemsForSession(
            state = reviewerLearnerSummary?.entityState,
            olderReviewsCount = reviewerLearnerSummary?.lastCompletedSession,
            coachingSessionType = entityActivityDetailsVo?.coachingSessionsType,
            reviewState = reviewerLearnerSummary?.reviewerState,
            pendingTaskCount = entityActivityDetailsVo?.completionCriteria?.numOfSessions,
            reviewerSettings = entityActivityDetailsVo?.reviewerSettings,
            hasMeetingActivity = isCompletionCriteriaPassed(
                completionCriteria = entityActivityDetailsVo?.completionCriteria,
                score = reviewerLearnerSummary?.score,
                maxScore = entityActivityDetailsVo?.maxScore
            )
        )
    } else emptyList()


}

/**
 * Only learners see the message, and only while the session state is not COMPLETED, which includes
 * a missing summary or state.
 */
fun FormData.isShowSessionNotReviewedMessage(userType: UserType):Boolean {
    if (userType == UserType.learner  && ((entityLearnerSummary?.sessionState) != SessionState.COMPLETED))
        return true
    return false
}

/**
 * All must hold: reviewed, viewing the reviewer's latest session, a non-SINGLE session type,
 * entity not COMPLETED, learner self-review allowed, and the learner's id equal to the reviewer's.
 */
fun FormData.showLearnerNewSession(): Boolean {
    return (
            this.isReviewed() && this.reviewerLearnerSummary != null && this.sessionNumber == this.reviewerLearnerSummary!!.latestReviewerSession
                    && (this.entityActivityDetailsVo != null && this.entityActivityDetailsVo!!.coachingSessionsType != CoachingSessionType.SINGLE)
                    && (this.reviewerLearnerSummary!!.entityState != EntityState.COMPLETED)
                    && (this.entityActivityDetailsVo != null && this.entityActivityDetailsVo!!.reviewerSettings?.allowLearnerSelfReview == true)
                    && (this.learner?.id)==(reviewer?.id)
            )
}

/**
 * Uses missionLatestSession for missions and coachingLatestSession otherwise; above 1 means
 * earlier sessions exist, e.g. 3 gives true and 1 gives false. A missing entity or summary gives
 * false.
 */
fun FormData.hasOlderSubmissions():Boolean {
    entityActivityDetailsVo?.let {
        reviewerLearnerSummary?.let {
            return (if(entityActivityDetailsVo.type.isMission()) reviewerLearnerSummary.missionLatestSession
            else  reviewerLearnerSummary.coachingLatestSession )> 1
        }
        return false
    }?:run {
        return false
    }
}

/**
 * Same session choice as hasOlderSubmissions, but also needs lastCompletedSession above zero, null
 * counting as 0.
 */
fun FormData.hasOlderSubmissionsWithScore(): Boolean {
    entityActivityDetailsVo?.let {
        reviewerLearnerSummary?.let {
            val latestSession= if(entityActivityDetailsVo.type.isMission()) reviewerLearnerSummary.missionLatestSession
            else  reviewerLearnerSummary.coachingLatestSession
            if(latestSession > 1) {
               val lastCompletedSession=  reviewerLearnerSummary.lastCompletedSession
                return (lastCompletedSession?:0) > 0
            }

        }
        return false
    }?:run {
        return false
    }
}

/**
 * Only non-mission entities whose settings mark reviewer duration mandatory require session time;
 * missing settings count as not mandatory.
 */
fun FormData.isSessionTimeCompulsory(): Boolean {
    entityActivityDetailsVo?.let {
        val isReviewerSessionTimeMandatory = it.reviewerSettings?.reviewerDurationMandatory ?: false
        return !it.type.isMission() && isReviewerSessionTimeMandatory
    }?:run {
        return false
    }
}

/**
 * Uses the locally stored offline review time while that review is pending, otherwise the server's
 * reviewedOn.
 */
fun FormData.getReviewedOn(): Long? {
    return  if(isOfflineReviewed()) reviewerFormSubmissionMeta?.offlineReviewedOn else reviewerLearnerSummary?.reviewedOn
}

fun FormData.isSupportingDocumentPresent():Boolean{
    if(this.reviewDocs.isNotEmpty()){
        return true
    }
    return !this.reviewerFormSubmissionMeta?.supportingDocUrl.isNullOrEmpty()

}

fun FormData.canFilterFormSections(loggedInUserId:String): Boolean {
    if(!this.isReviewed() && isReviewerSameAsLoggedInUser(loggedInUserId)){
       return this.sections.filter { it.showSection }.size >1
    }
    return false

}

/**
 * Counts every item in NORMAL sections; the EP counts below all skip other section types.
 */
fun FormData.totalEPCount():Int {
    val sections=sections.filter { it.sectionType == NORMAL }
    var totalEpCount = 0
    sections.forEach {
        totalEpCount += it.items.size
    }
    return totalEpCount
}

fun FormData.totalFilledEPCount(formMode:FormMode = VIEW):Int {
    val sections=sections.filter { it.sectionType == NORMAL }
    var epCount = 0
    sections.forEach {
        epCount += it.filledItemCount(formMode)
    }
    return epCount
}

fun FormData.totalCompulsoryEPCount():Int {
    val sections=sections.filter { it.sectionType == NORMAL }
    var totalEpCount = 0
    sections.forEach {
        totalEpCount += it.items.compulsoryItems().size
    }
    return totalEpCount
}

fun FormData.totalCompulsoryFilledEPCount(formMode:FormMode = VIEW):Int {
    val sections=sections.filter { it.sectionType == NORMAL }
    var epCount = 0
    sections.forEach {
        epCount += it.compulsoryFilledItemCount(formMode)
    }
    return epCount
}

/**
 * Example: 5 mandatory items in NORMAL sections with 3 filled in this mode gives 2.
 */
fun FormData.unfilledMandatoryParams(formMode:FormMode = VIEW): Int {
    val totalEp = totalCompulsoryEPCount()
    val filledEp = totalCompulsoryFilledEPCount(formMode)
    return (totalEp - filledEp)
}

/**
 * True only with at least one section and items in every section; the loop returns false at the
 * first empty section, and an empty section list keeps the initial false.
 */
fun FormData.areEvalParamsPresent(): Boolean {
    var isParamPresent = false

    sections.forEach {
        isParamPresent= it.items.isNotEmpty()
        if(!isParamPresent) {
            return false
        }
    }
    return isParamPresent
}

fun FormData.totalScore(formMode:FormMode= VIEW): Int {
    var formScore = 0
    this.sections.forEach {
        formScore += it.calculatedScore(formMode)
    }
    return  formScore
}
