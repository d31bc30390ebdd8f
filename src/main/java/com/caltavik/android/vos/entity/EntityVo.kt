/*
 * Models one learning item (course, assessment, update or coaching mission) for the dashboard,
 * holding its server fields and working out from them the due date, freeze and expiry state,
 * reattempt eligibility, recertification and e-sign display. Times are stored as epoch seconds and
 * multiplied by 1000 before they are compared with DateTimeUtils clock values, which are in
 * milliseconds. The due-date rules chain together: dueDateInMillis and entityDueDateAction feed
 * shouldFreezeModule, which isExpired wraps, while remainingAttemptsCount feeds canReattempt.
 * equals and hashCode compare only a chosen subset of fields, and thumbnails are compared by URL
 * path only. Parcelable support writes every constructor field in a fixed order, with an int
 * presence flag before each nullable one, and the CREATOR must read them back in that same order.
 */
package com.caltavik.android.vos.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.caltavik.android.database.enums.CompletionStatus
import com.caltavik.android.database.enums.EntityState
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.TimeDateUnitType
import com.caltavik.android.database.enums.WrongAttemptPenaltyType
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.parser.dwo.module.base.LearnerSettings
import com.caltavik.android.parser.dwo.module.base.RevealAnswerLevel
import com.caltavik.android.vos.DashboardVo
import com.caltavik.android.vos.PassingCutOffVo
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.Expandable
import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.ModuleRelevance
import app.util.DateTimeUtils
import numbers.MathUtils

/**
 * Constructor fields are raw server values; the due dates, timeOutTime, certificateExpiringOn and
 * addedOn are treated as seconds by the getters below. Only constructor fields go through the
 * parcel, so the mutable UI fields declared in the body come back at their defaults after a parcel
 * round trip.
 */
open class EntityVo(
    val id: String,
    val title: String,
    private val dueDate: Long,
    val dueDateAction: ExpiryAction?,
    val description: String?,
    val entityType: EntityType,
    override val addedOn: Long,
    val completedOn: Long,
    val thumbUrl: String?,
    val lastActivityOn: Long,
    val status: EntityStatus,
    val maxScore: Int,
    val state: EntityState,
    val percentageCompletion: Double,
    val firstIncompleteModuleDisplayOrder: Long?,
    val displayOrder: Long?,
    val seriesId: String,
    private val processedPathMap: Map<String, String>?,
    val entityVersion: Int?,
    val allowMediaDownload: Boolean,
    val learnerDueDate: Long,
    val learnerDueDateType: DueDateType?,
    val learnerDueDateAction: ExpiryAction?,
    val learnerDueDateEnabled: Boolean?,
    val subType: EntityType?,
    val lastPublishedEntityVersion: Int,
    val missionEntityVersion: Int?,
    val sessionState: SessionState?,
    val sessionCurrentState: SessionState?,
    val missionCoachingCompletedOn: Long?,
    val missionCoachingSubmittedOn: Long?,
    val reattemptVersion: Int?,
    val graceReattempts: Int?,
    val timeOutTime: Long?,
    val completionStatus: CompletionStatus?,
    val isReattemptAllowed: Boolean?,
    private val isHallOfFame: Boolean?,
    val numberOfAllowedReattempts: Int?,
    val timeLimit: Int?,
    val revealAnswerLevel: RevealAnswerLevel?,
    val certificateExpiringOn: Long?,
    val isRecertificationEnabled: Boolean?,
    val recertificationNotificationPeriodValue: Int?,
    val recertificationNotificationPeriodUnitType: TimeDateUnitType?,
    val moduleRelevance: ModuleRelevance?,
    val passingCutOff: PassingCutOffVo?,
    val wrongAttemptPenalty: Int?,
    val wrongAttemptPenaltyType: WrongAttemptPenaltyType?,
    val entityLocked: Boolean,
    private val learnerSettings: LearnerSettings?,
    val eSignEnabled: Boolean?,
    val isESigned: Boolean?,
    val eSignedOn: Long?,
    val eSignCertificateUrl: String?,
    val invitedOn: Long,
    val questionsPerSet: Int?,
    val totalLearningObjects: Int?,
    val missionSessionNo: Int?,
    val introductionVideoContentParts: Int?
) : DashboardVo, Parcelable, Expandable<String> {
    // Child rows shown when the item is expanded in a list; starts empty, is not parcelled and
    // plays no part in equals or hashCode.
    override val items: MutableList<RecyclerRowItem<String>> = mutableListOf()
    // Expansion flag for list UI; resets to false on every new instance, including instances
    // rebuilt from a parcel.
    override var isExpanded: Boolean = false
    // Set after construction by callers; not part of the parcel, so it becomes null after the item
    // is rebuilt from a parcel.
    var coachingLatestReceivedReviewSessionState: com.caltavik.felix.beans.enums.SessionState? = null
    // Fixed to an empty string by this class; nothing in the constructor or parcel sets it.
    val duration: String = ""
    // Set after construction like the review state above, and likewise lost across a parcel round
    // trip.
    var entitySummaryCurrentState: com.caltavik.felix.beans.enums.EntityState? = null

    // Gives the effective due date in milliseconds. Coaching missions use the learner-level due
    // date and its type; every other entity uses the entity dueDate in seconds, so 1_000 s becomes
    // 1_000_000 ms. A result of 0 means no due date, and shouldFreezeModule treats it that way.
    val dueDateInMillis: Long
        get() = if (isCoachingMission()) {
            getDueDateInMillisInternal(learnerDueDateType, learnerDueDate)
        } else {
            dueDate * 1000
        }

    // Turns a learner due date into milliseconds according to its type. SPECIFIC_DATE keeps the
    // value as seconds; a null type or any other type returns 0, so such a mission is never frozen
    // by its due date.
    private fun getDueDateInMillisInternal(dueDateType: DueDateType?, dueDateinSeconds: Long): Long {
        var seconds = dueDateinSeconds
        when (dueDateType) {
            DueDateType.SPECIFIC_DATE -> {}
            // The minutes count is turned into seconds and added to addedOn, so addedOn is
            // taken as seconds here. For example, 30 minutes with addedOn 1_000_000 gives
            // 1_001_800 s, returned as 1_001_800_000 ms.
            DueDateType.NUM_MINUTES_AFTER_INVITATION -> seconds = dueDateinSeconds * 60 + addedOn
            else -> return 0
        }
        // Both kept branches hold seconds at this point, so one conversion to milliseconds serves
        // both.
        return seconds * 1000
    }

    // Picks the expiry action that matches the due date chosen by dueDateInMillis, so the date and
    // the action always come from the same source.
    val entityDueDateAction: ExpiryAction?
        get() = if (isCoachingMission()) learnerDueDateAction else dueDateAction

    // Coaching missions prefer missionEntityVersion and other types prefer entityVersion; either
    // falls back to lastPublishedEntityVersion when null, so the result is never null.
    val entityVersionOrLastPublishedVersion: Int
        get() = if (entityType.isCoachingMission()) {
            missionEntityVersion ?: lastPublishedEntityVersion
        } else {
            entityVersion ?: lastPublishedEntityVersion
        }

    // List identity for diffing and adapters is the entity id alone, while equals compares
    // content.
    override val itemId: String get() {
        return id
    }

    // Rounds the stored double through MathUtils.roundToInt for display as a whole percentage.
    val completionPercentage: Int
        get() = MathUtils.roundToInt(percentageCompletion)

    private fun isCoachingMission(): Boolean {
        return entityType.isCoachingMission()
    }

    // Compares thumbnails by URL path only, so two URLs that differ just in query parameters or
    // host count as the same image. A null and an empty URL are treated alike, and exactly one
    // being absent counts as different.
    private fun isUrlSame(thumbUrl: String?): Boolean {
        if (this.thumbUrl.isNullOrEmpty() && thumbUrl.isNullOrEmpty()) {
            return true
        }
        if (this.thumbUrl.isNullOrEmpty() || thumbUrl.isNullOrEmpty()) {
            return false
        }
        val currentUri = Uri.parse(this.thumbUrl)
        val latestUri = Uri.parse(thumbUrl)
        return currentUri.path == latestUri.path
    }

    // True only for an assessment whose completion status is FAIL and whose status counts as
    // completed with a submission; the status check itself lives on EntityStatus.
    fun isUserFailedOnEntity(): Boolean {
        return (entityType == EntityType.ASSESSMENT) && completionStatus == CompletionStatus.FAIL && status.isCompletedWithSubmission()
    }

    // A null timeOutTime returns true at once. Otherwise the entity must already count as timed
    // out and at least bufferMillis must have passed since the deadline: with timeOutTime 1_000 s
    // (1_000_000 ms), bufferMillis 5_000 and now 1_004_000 ms, the gap is 4_000, so the result is
    // false.
    fun isAssessmentBufferedTimeOut(bufferMillis: Int): Boolean {
        if (timeOutTime == null) return true
        return isAssessmentTimeOut() && DateTimeUtils.currentTimeMillis() - timeOutTime * 1000 >= bufferMillis
    }

    // Only timed assessments with a deadline can time out. TIMEDOUT and SUBMITTED_ON_TIMEOUT count
    // as timed out whatever the clock says, IN_PROGRESS counts once the current time is strictly
    // after the deadline, and any other status returns false.
    fun isAssessmentTimeOut(): Boolean {
        if (isTimedAssessment() && timeOutTime != null) {
            if (status == EntityStatus.TIMEDOUT || status == EntityStatus.SUBMITTED_ON_TIMEOUT) return true
            if (status == EntityStatus.IN_PROGRESS) {
                val startDate = DateTimeUtils.currentCalendar()
                // timeOutTime is in seconds, so it is scaled to milliseconds before the calendar
                // is built.
                val endDate = DateTimeUtils.calendarFromMillis(timeOutTime * 1000)
                return startDate.after(endDate)
            }
        }
        return false
    }

    // Needs at least one e-sign field (date, certificate URL or signed flag) to be present, the
    // e-sign flag to be exactly true, and the entity to be an UPDATE or a COURSE; a null
    // eSignEnabled counts as off.
    fun isESigningEnabled(): Boolean {
        return (eSignedOn != null || eSignCertificateUrl != null || isESigned != null) && eSignEnabled == true && (entityType == EntityType.UPDATE || entityType == EntityType.COURSE)
    }
    // Checks this entity's own type against a fixed set of five mission and coaching types, unlike
    // shouldFreezeModule, which asks EntityType.isMission.
    fun isMission(): Boolean {
        return entityType == EntityType.OLD_MISSION || entityType == EntityType.VOICE_OVER_PPT_COACHING
                || entityType == EntityType.SCREEN_CAPTURE_COACHING || entityType == EntityType.TASK_EVALUATION_COACHING
                || entityType == EntityType.VIDEO_PITCH_COACHING
    }

    // A null or non-positive time limit means the assessment is untimed.
    fun isTimedAssessment(): Boolean {
        return (timeLimit ?: 0) > 0
    }

    fun isEntityLockedValue(): Boolean {
        return entityLocked
    }

    // Checks run cheapest first: only courses and assessments qualify, reattempts must be
    // explicitly allowed (null counts as no), at least one attempt must remain, and the current
    // attempt must have been completed with a submission.
    fun canReattempt(): Boolean {
        if (entityType != EntityType.COURSE && entityType != EntityType.ASSESSMENT) return false
        if (isReattemptAllowed != true) return false
        if (remainingAttemptsCount() <= 0) return false
        return status.isCompletedWithSubmission()
    }

    // REVIEWER_REDO always lets a mission be retried. MACHINE_REDO allows it only when learner
    // settings exist and permit a retry after failing, and every other session state, including
    // null, returns false.
    fun canReAttemptMission(): Boolean {
        if (!isMission()) return false
        if (sessionState == SessionState.REVIEWER_REDO) return true
        if (sessionState == SessionState.MACHINE_REDO) {
            val canReattemptOnFailing =
                learnerSettings != null && learnerSettings.canReattemptIfFailed
            return canReattemptOnFailing
        }
        return false
    }

    // Recertification is offered only for assessments with recertification enabled, a positive
    // expiry time and a complete notification period (value and unit). When any of these is
    // missing the result is false without touching the calendar.
    fun caReCertify(): Boolean {
        return if (entityType == EntityType.ASSESSMENT
            && isRecertificationEnabled == true
            && certificateExpiringOn != null
            && certificateExpiringOn > 0
            && recertificationNotificationPeriodValue != null
            && recertificationNotificationPeriodUnitType != null
        ) {
            // certificateExpiringOn is held in seconds, so it is scaled before being compared with
            // calendar milliseconds.
            val certificateExpiringOnInMillis = DateTimeUtils.calendarFromMillis(certificateExpiringOn * 1000)
            // The unit type builds a calendar from the period value; a null result blocks
            // recertification.
            val reCertifyAfterSeveralDays =
                recertificationNotificationPeriodUnitType.getCalender(
                    recertificationNotificationPeriodValue
                )
            // True once the calendar for the notification period is at or after the certificate's
            // expiry instant, and only if the assessment was completed with a submission.
            reCertifyAfterSeveralDays != null && reCertifyAfterSeveralDays.timeInMillis >= certificateExpiringOnInMillis.timeInMillis && status.isCompletedWithSubmission()

        } else false
    }

    // Decides whether an expired due date should lock a mission. For session 1 it locks unless the
    // session is RESET, MACHINE_REDO or REVIEWER_REDO, so a learner sent back to redo is not
    // frozen. A null or non-positive session number locks, and session 2 or later never locks.
    private fun shouldMissionBeFreezedWhenDueDateExpires(): Boolean {
        return if (missionSessionNo == 1) {
            sessionState != SessionState.RESET && sessionState != SessionState.MACHINE_REDO && sessionState != SessionState.REVIEWER_REDO
        } else (missionSessionNo ?: 0) <= 1 // For null check

    }

    // Freezes only when a due date exists (greater than 0), the current time is strictly past it
    // and the expiry action is not NONE; a null action is not NONE, so it also freezes. Missions
    // must also pass the session rule above.
    fun shouldFreezeModule(): Boolean {
        // The getter is read once into a local, so the comparison below uses one consistent value;
        // the local hides the dueDate field.
        val dueDate = dueDateInMillis
        if (dueDate > 0) {
            return if (entityType.isMission()) {
                DateTimeUtils.currentTimeMillis() > dueDate && entityDueDateAction != ExpiryAction.NONE && shouldMissionBeFreezedWhenDueDateExpires()
            } else {
                DateTimeUtils.currentTimeMillis() > dueDate && entityDueDateAction != ExpiryAction.NONE
            }
        }
        return false
    }

    // Finished work never counts as expired: COMPLETED, SUBMITTED and TIMEDOUT statuses, or a
    // COMPLETED or SUBMITTED coaching session, return false before the freeze rule is checked.
    fun isExpired(): Boolean {
        when (status) {
            EntityStatus.COMPLETED, EntityStatus.SUBMITTED, EntityStatus.TIMEDOUT -> return false
            else -> if (sessionState == SessionState.COMPLETED || sessionState == SessionState.SUBMITTED) {
                return false
            }
        }
        return shouldFreezeModule()
    }

    // Total attempts are the allowed reattempts plus the first attempt plus grace reattempts, less
    // the reattempt version used so far. With 2 allowed, 1 grace and reattemptVersion 3, the total
    // is 4 and 1 remains; the result can be zero or negative, and canReattempt treats both as none
    // left.
    fun remainingAttemptsCount(): Int {
        if (isReattemptAllowed != true) return 0
        val totalAllowedAttempts = (numberOfAllowedReattempts ?: 0) + 1 + (graceReattempts ?: 0)
        val remainingAttempts = totalAllowedAttempts - (reattemptVersion ?: 0)
        return remainingAttempts
    }

    // Always yields an empty string.
    val defaultThumbUrl: String
        get() = ""

    // True only for the FREEZE action taken from the same source as the due date, learner-level
    // for coaching missions and entity-level otherwise.
    fun isEntityFreezed(): Boolean {
        return entityDueDateAction == ExpiryAction.FREEZE
    }

    // Content equality for list diffing. Classes must match exactly, so a subclass instance never
    // equals an EntityVo. Only the fields checked here count: changes in fields such as
    // completedOn or maxScore leave two instances equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The javaClass check above guarantees this cast succeeds.
        val vo = other as EntityVo
        if (id != vo.id) return false
        if (title != vo.title) return false
        // Compares the raw stored due date, not the derived dueDateInMillis, so learner due-date
        // changes on coaching missions do not affect equality.
        if (dueDate != vo.dueDate) return false
        if (description != vo.description) return false
        // Thumbnails compare by URL path, so a refreshed query string on the same image keeps the
        // items equal.
        if (!isUrlSame(vo.thumbUrl)) return false
        if (status != vo.status) return false
        if (state != vo.state) return false
        // Double inequality on Kotlin's boxed-free Double comparison; any change in the fraction
        // makes the items differ.
        if (percentageCompletion != vo.percentageCompletion) return false
        if (firstIncompleteModuleDisplayOrder != vo.firstIncompleteModuleDisplayOrder) return false
        if (displayOrder != vo.displayOrder) return false
        if (entityVersion != vo.entityVersion) return false
        if (entityLocked != vo.entityLocked) return false
        if (isESigned != vo.isESigned) return false
        if (eSignedOn != vo.eSignedOn) return false
        if (eSignCertificateUrl != vo.eSignCertificateUrl) return false
        if (eSignEnabled != vo.eSignEnabled) return false
        return if (sessionState != vo.sessionState) false else true
    }

    // Hashes a subset of the fields equals compares, in the standard 31-multiplier style, so equal
    // instances always hash alike. state is compared in equals but left out here, which keeps the
    // contract while giving fewer distinct hashes.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + dueDate.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        // Hashes only the URL path, so this agrees with the path comparison that equals uses for
        // thumbnails.
        result = 31 * result + ((thumbUrl?.let { Uri.parse(it) }?.path)?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + percentageCompletion.hashCode()
        result = 31 * result + (firstIncompleteModuleDisplayOrder?.hashCode() ?: 0)
        result = 31 * result + (displayOrder?.hashCode() ?: 0)
        result = 31 * result + entityLocked.hashCode()
        // The nullable Int is added directly, with null hashing as 0.
        result = 31 * result + (entityVersion ?: 0)
        result = 31 * result + (eSignedOn?.hashCode() ?: 0)
        result = 31 * result + (eSignCertificateUrl?.hashCode() ?: 0)
        result = 31 * result + (eSignEnabled?.hashCode() ?: 0)
        result = 31 * result + (isESigned?.hashCode() ?: 0)
        result = 31 * result + (sessionState?.hashCode() ?: 0)
        return result
    }

    // A null list of allowed type ids always hides e-sign. Otherwise the entity's numeric type
    // value must be in the list, e-signing must be enabled as defined above, and the status must
    // count as completed.
    fun shouldDisplayESign(esignEntityTypeIds: List<Int>?): Boolean {
        return if (esignEntityTypeIds == null) {
            false
        } else esignEntityTypeIds.contains(entityType.value) && this.isESigningEnabled() && status.isCompleted()
    }

    // 0 tells Android the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in constructor order. Each nullable value gets an int flag, 0 for null or 1
    // followed by the value; enums are written by name. Any change here must be mirrored in the
    // same position in createFromParcel, or every later field is read misaligned.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeLong(dueDate)
        // Presence flag first, then the enum name; the reader checks the same flag before reading
        // a string.
        if (dueDateAction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(dueDateAction.name)
        }
        // writeString accepts null directly, so nullable strings skip the presence flag.
        parcel.writeString(description)
        parcel.writeString(entityType.name)
        parcel.writeLong(addedOn)
        parcel.writeLong(completedOn)
        parcel.writeString(thumbUrl)
        parcel.writeLong(lastActivityOn)
        parcel.writeString(status.name)
        parcel.writeInt(maxScore)
        parcel.writeString(state.name)
        parcel.writeDouble(percentageCompletion)
        if (firstIncompleteModuleDisplayOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(firstIncompleteModuleDisplayOrder)
        }
        if (displayOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(displayOrder)
        }
        // seriesId is non-null, so it is written without a flag, and the reader asserts it
        // non-null.
        parcel.writeString(seriesId)

        // Writes a presence flag, then the entry count, then alternating key and value strings, so
        // the reader knows how many pairs to read.
        if (processedPathMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(processedPathMap.size)
            for (entry in processedPathMap.entries) {
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }
        if (entityVersion == null) {
            parcel.writeInt((0))
        } else {
            parcel.writeInt(1)
            parcel.writeInt(entityVersion)
        }
        // Booleans are stored as 1 or 0, since the writer here uses only ints for them.
        parcel.writeInt(if (allowMediaDownload) 1 else 0)
        parcel.writeLong(learnerDueDate)
        if (learnerDueDateType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(learnerDueDateType.name)
        }
        if (learnerDueDateAction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(learnerDueDateAction.name)
        }
        // A nullable Boolean takes two ints, the presence flag and then 1 or 0, so null, false and
        // true all survive the round trip.
        if (learnerDueDateEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (learnerDueDateEnabled == true) 1 else 0)
        }
        if (subType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(subType.name)
        }
        parcel.writeInt(lastPublishedEntityVersion)
        if (missionEntityVersion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(missionEntityVersion)
        }
        if (sessionState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(sessionState.name)
        }
        if (sessionCurrentState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(sessionCurrentState.name)
        }
        if (missionCoachingCompletedOn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(missionCoachingCompletedOn)
        }
        if (missionCoachingSubmittedOn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(missionCoachingSubmittedOn)
        }
        if (reattemptVersion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reattemptVersion)
        }
        if (graceReattempts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(graceReattempts)
        }
        if (timeOutTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(timeOutTime)
        }
        if (completionStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(completionStatus.name)
        }
        if (isReattemptAllowed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isReattemptAllowed) 1 else 0)
        }
        if (isHallOfFame == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isHallOfFame) 1 else 0)
        }
        if (numberOfAllowedReattempts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(numberOfAllowedReattempts)
        }
        if (timeLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeLimit)
        }
        if (revealAnswerLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(revealAnswerLevel.name)
        }
        if (certificateExpiringOn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(certificateExpiringOn)
        }
        if (isRecertificationEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isRecertificationEnabled) 1 else 0)
        }
        if (recertificationNotificationPeriodValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recertificationNotificationPeriodValue)
        }
        if (recertificationNotificationPeriodUnitType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(recertificationNotificationPeriodUnitType.name)
        }
        if (moduleRelevance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(moduleRelevance.name)
        }
        // Nested objects write their own fields inline after the flag; the reader must call the
        // matching CREATOR at the same point.
        if (passingCutOff == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            passingCutOff.writeToParcel(parcel, flags)
        }
        if (wrongAttemptPenalty == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(wrongAttemptPenalty)
        }
        if (wrongAttemptPenaltyType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(wrongAttemptPenaltyType.name)
        }
        parcel.writeInt(if (entityLocked) 1 else 0)
        // Written with its own writeToParcel, in the same inline style as passingCutOff.
        if (learnerSettings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            learnerSettings.writeToParcel(parcel, flags)
        }
        if (eSignEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (eSignEnabled) 1 else 0)
        }
        if (isESigned == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isESigned) 1 else 0)
        }
        if (eSignedOn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(eSignedOn)
        }
        // Written as a plain string with no flag, matching the single readString on the read side.
        parcel.writeString(eSignCertificateUrl)
        // invitedOn is non-null, so no flag is needed.
        parcel.writeLong(invitedOn)
        if (questionsPerSet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(questionsPerSet)
        }
        if (totalLearningObjects == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalLearningObjects)
        }
        if (missionSessionNo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(missionSessionNo)
        }
        // Last field in the stream; new fields must go after it here and after its read in
        // createFromParcel.
        if (introductionVideoContentParts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(introductionVideoContentParts)
        }
    }

    // Rebuilds an EntityVo from a parcel written by writeToParcel, and also lets Android create
    // typed arrays of it.
    companion object CREATOR : Parcelable.Creator<EntityVo> {
        /**
         * Reads fields in exactly the order writeToParcel writes them. Every nullable field reads
         * its int flag first, and enum names are resolved with valueOf, which throws
         * IllegalArgumentException if the name is not a constant of that enum.
         */
        override fun createFromParcel(parcel: Parcel): EntityVo {
            // id and title are always written, so a null here means the stream is misaligned, and
            // the !! fails fast.
            val id = parcel.readString()!!
            val title = parcel.readString()!!
            val dueDate = parcel.readLong()
            // A 0 flag means null; otherwise the stored enum name follows.
            val dueDateAction = if (parcel.readInt() == 0) {
                null
            } else {
                enumValueOf<ExpiryAction>(parcel.readString()!!)
            }
            val description = parcel.readString()
            val entityType = enumValueOf<EntityType>(parcel.readString()!!)
            val addedOn = parcel.readLong()
            val completedOn = parcel.readLong()
            val thumbUrl = parcel.readString()
            val lastActivityOn = parcel.readLong()
            val status = enumValueOf<EntityStatus>(parcel.readString()!!)
            val maxScore = parcel.readInt()
            val state = enumValueOf<EntityState>(parcel.readString()!!)
            val percentageCompletion = parcel.readDouble()
            val firstIncompleteDisplayOrderNo = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val displayOrder = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            // Read as nullable here and asserted non-null when passed to the constructor.
            val seriesId = parcel.readString()

            // A LinkedHashMap keeps the entries in the order they were written, and the count is
            // used as its initial capacity.
            val processedPathMap = if (parcel.readInt() == 0) {
                null
            } else {
                val count: Int = parcel.readInt()
                val processedPathMapParcel = LinkedHashMap<String, String>(count)
                repeat(count) {
                    val key = parcel.readString()!!
                    val value = parcel.readString()!!
                    processedPathMapParcel[key] = value
                }
                processedPathMapParcel
            }

            val entityVersion: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            // Any non-zero int reads as true, matching the 1 or 0 written.
            val allowMediaDownload = parcel.readInt() != 0
            val learnerDueDate = parcel.readLong()
            val learnerDueDateType = if (parcel.readInt() == 0) {
                null
            } else {
                DueDateType.valueOf(parcel.readString()!!)
            }
            val learnerDueDateAction = if (parcel.readInt() == 0) {
                null
            } else {
                ExpiryAction.valueOf(parcel.readString()!!)
            }
            // Flag first, then the 1 or 0 value, rebuilding null, false or true.
            val learnerDueDateEnabled = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val subEntityType = if (parcel.readInt() == 0) {
                null
            } else {
                EntityType.valueOf(parcel.readString()!!)
            }
            val lastPublishedVersion = parcel.readInt()
            val missionVersion: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val sessionState = if (parcel.readInt() == 0) {
                null
            } else {
                SessionState.valueOf(parcel.readString()!!)
            }
            // This local holds the value written from sessionCurrentState and is passed back in
            // that constructor position.
            val lastReceivedSessionState = if (parcel.readInt() == 0) {
                null
            } else {
                SessionState.valueOf(parcel.readString()!!)
            }
            val missionCompletedOn = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val missionSubmittedOn = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val reattemptVersion: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val graceReattempts: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val timeOutTime = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val completionStatus = if (parcel.readInt() == 0) {
                null
            } else {
                CompletionStatus.valueOf(parcel.readString()!!)
            }
            val isReattemptAllowed = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val isHallOfFame = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }

            // This local holds the value written from numberOfAllowedReattempts; only its position
            // in the argument list links it to that field.
            val attemptsCount: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val timeLimit: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val revealAnswerLevel = if (parcel.readInt() == 0) {
                null
            } else {
                RevealAnswerLevel.valueOf(parcel.readString()!!)
            }
            val certificateExpiringOn = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val isRecertificationEnabled = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val recertificationNotificationPeriodValue: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val recertificationNotificationPeriodUnitType = if (parcel.readInt() == 0) {
                null
            } else {
                TimeDateUnitType.valueOf(parcel.readString()!!)
            }
            val moduleRelevance = if (parcel.readInt() == 0) {
                null
            } else {
                ModuleRelevance.valueOf(parcel.readString()!!)
            }
            val passingCutOff = if (parcel.readInt() == 0) {
                null
            } else {
                // Reads the nested PassingCutOffVo fields inline, at the same point writeToParcel
                // wrote them.
                PassingCutOffVo.CREATOR.createFromParcel(parcel)
            }
            val wrongAttemptPenalty = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val wrongAttemptPenaltyType = if (parcel.readInt() == 0) {
                null
            } else {
                WrongAttemptPenaltyType.valueOf(parcel.readString()!!)
            }
            val entityLocked = parcel.readInt() != 0
            val learnerSettings = if (parcel.readInt() == 0) {
                null
            } else {
                // Reads the nested LearnerSettings fields inline, matching the write order.
                LearnerSettings.CREATOR.createFromParcel(parcel)
            }
            val eSignEnabled = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val isESigned = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val eSignedOn = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            // Plain nullable string with no flag, matching the write side.
            val eSignCertificateUrl = parcel.readString()
            val invitedOn = parcel.readLong()
            val questionsPerSet = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val totalLearningObjects = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val missionSessionNo = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            // Last value in the stream, matching the final write.
            val introductionVideoContentParts = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            // Arguments are positional and must stay in constructor order; several locals have
            // different names from the fields they fill, such as firstIncompleteDisplayOrderNo,
            // subEntityType, missionVersion and attemptsCount.
            return EntityVo(
                id,
                title,
                dueDate,
                dueDateAction,
                description,
                entityType,
                addedOn,
                completedOn,
                thumbUrl,
                lastActivityOn,
                status,
                maxScore,
                state,
                percentageCompletion,
                firstIncompleteDisplayOrderNo,
                displayOrder,
                seriesId!!,
                processedPathMap,
                entityVersion,
                allowMediaDownload,
                learnerDueDate,
                learnerDueDateType,
                learnerDueDateAction,
                learnerDueDateEnabled,
                subEntityType,
                lastPublishedVersion,
                missionVersion,
                sessionState,
                lastReceivedSessionState,
                missionCompletedOn,
                missionSubmittedOn,
                reattemptVersion,
                graceReattempts,
                timeOutTime,
                completionStatus,
                isReattemptAllowed,
                isHallOfFame,
                attemptsCount,
                timeLimit,
                revealAnswerLevel,
                certificateExpiringOn,
                isRecertificationEnabled,
                recertificationNotificationPeriodValue,
                recertificationNotificationPeriodUnitType,
                moduleRelevance,
                passingCutOff,
                wrongAttemptPenalty,
                wrongAttemptPenaltyType,
                entityLocked,
                learnerSettings,
                eSignEnabled,
                isESigned,
                eSignedOn,
                eSignCertificateUrl,
                invitedOn,
                questionsPerSet,
                totalLearningObjects,
                missionSessionNo,
                introductionVideoContentParts
            )
        }

        /**
         * Required by Parcelable.Creator so Android can build arrays of this type; every slot
         * starts as null.
         */
        override fun newArray(size: Int): Array<EntityVo?> {
            return arrayOfNulls(size)
        }

    }
}
