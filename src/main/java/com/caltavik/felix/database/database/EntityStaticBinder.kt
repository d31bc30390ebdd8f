/*
 * Fills a prepared statement with the 51 columns of one EntityStatic row. The binder is built with
 * the row and the query object, and invoking it with the statement writes each field by position:
 * plain strings and numbers go in directly, booleans become 1L or 0L, and typed settings are
 * turned into strings by the matching adapter on the database's EntityStaticAdapter. Nullable
 * fields pass through as SQL null rather than a default.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import com.caltavik.felix.database.entity.EntityStatic
import kotlin.jvm.internal.Lambda

/** Binds the columns of an [EntityStatic] row to the insert statement, booleans as 1/0. */
private class EntityStaticBinder(private val entityStatic: EntityStatic,
                                 private val entityQueries: EntityQueriesImpl) : Lambda<Unit>(1), (SqlBinder) -> Unit {
    /**
     * Parameter indices are 1-based and fixed, so they must follow the placeholder order of the
     * statement this binder is paired with; inserting or moving a field means renumbering every
     * index after it.
     */
    override fun invoke(execute: SqlBinder) {
        with(entityStatic) {
            execute.bindString(1,entityId)
            execute.bindString(2,name)
            execute.bindString(3,desc)
            // type is not null-checked here, so its adapter is always called, unlike the optional
            // settings further down that guard with ?.let.
            execute.bindString(4,entityQueries.database.EntityStaticAdapter.typeAdapter.encode(type))
            execute.bindLong(5,(lastPublishedVersion.toLong()))
            execute.bindString(6,thumbpUrl)
            execute.bindString(7,defaultthumbpUrl)
            // allowMediaDownload is bound through toLong() instead of the 1/0 branch used by the
            // neighbouring flags.
            execute.bindLong(8,(allowMediaDownload.toLong()))
            // Non-null flags map true to 1L and false to 0L, so a row with hideScoreAndCertificate
            // set stores 1 in this column.
            execute.bindLong(9,(if (hideScoreAndCertificate) 1L else 0L))
            execute.bindLong(10,(if (canReattempt) 1L else 0L))
            execute.bindLong(11,(numberOfAllowedReattempts.toLong()))
            // Nullable flags keep three states: true gives 1L, false gives 0L, and null makes let
            // return null so the column is bound as SQL null.
            execute.bindLong(12,(canReviewAfterEnd?.let { if (it) 1L else 0L }))
            execute.bindLong(13,(pollConfirmBeforeSubmit?.let { if (it) 1L else 0L }))
            execute.bindLong(14,(if (isHallofFame) 1L else 0L))
            execute.bindLong(15,(if (defaultSkipAllowed) 1L else 0L))
            // Optional adapter-backed settings follow the same rule: the adapter runs only for a
            // non-null value, and null binds SQL null.
            execute.bindString(16,coachingSessionsType?.let { entityQueries.database.EntityStaticAdapter.coachingSessionsTypeAdapter.encode(it) })
            execute.bindLong(17,(showCoachingFormToLearner?.let { if (it) 1L else 0L }))
            execute.bindLong(18,(showOverallScoreToLearner?.let { if (it) 1L else 0L }))
            execute.bindLong(19,(allowLearnerApprove?.let { if (it) 1L else 0L }))
            execute.bindString(20,reviewerSettings?.let { entityQueries.database.EntityStaticAdapter.reviewerSettingsAdapter.encode(it) })
            execute.bindLong(21,(canReviewerEditReview?.let { if (it) 1L else 0L }))
            execute.bindLong(22,(canReattemptIfFailed?.let { if (it) 1L else 0L }))
            execute.bindLong(23,(canSelfReattempt?.let { if (it) 1L else 0L }))
            execute.bindLong(24,(transcriptionEnabled?.let { if (it) 1L else 0L }))
            execute.bindString(25,revealAnswerLevel?.let { entityQueries.database.EntityStaticAdapter.revealAnswerLevelAdapter.encode(it) })
            execute.bindLong(26,(reCertificationEnabled?.let { if (it) 1L else 0L }))
            execute.bindLong(27,(hideCertificate?.let { if (it) 1L else 0L }))
            // questionsPerSet is converted with toInt() before widening to Long, and a null value
            // stays null through both safe calls.
            execute.bindLong(28,(questionsPerSet?.toInt()?.toLong()))
            execute.bindString(29,dueDateType?.let { entityQueries.database.EntityStaticAdapter.dueDateTypeAdapter.encode(it) })
            // dueDateValue, like the other due-date values below, is passed straight to bindLong
            // with no conversion.
            execute.bindLong(30,(dueDateValue))
            execute.bindString(31,dueDateExpiryAction?.let { entityQueries.database.EntityStaticAdapter.dueDateExpiryActionAdapter.encode(it) })
            execute.bindString(32,learnerDueDateType?.let { entityQueries.database.EntityStaticAdapter.learnerDueDateTypeAdapter.encode(it) })
            execute.bindLong(33,(learnerDueDateValue))
            execute.bindString(34,learnerDueDateExpiryAction?.let { entityQueries.database.EntityStaticAdapter.learnerDueDateExpiryActionAdapter.encode(it) })
            execute.bindLong(35,(learnerDueDateEnabled?.let { if (it) 1L else 0L }))
            execute.bindString(36,reviewerDueDateType?.let { entityQueries.database.EntityStaticAdapter.reviewerDueDateTypeAdapter.encode(it) })
            execute.bindLong(37,(reviewerDueDateValue))
            execute.bindString(38,reviewerDueDateExpiryAction?.let { entityQueries.database.EntityStaticAdapter.reviewerDueDateExpiryActionAdapter.encode(it) })
            execute.bindLong(39,(reviewerDueDateEnabled?.let { if (it) 1L else 0L }))
            execute.bindLong(40,(topSubmissionEnabled?.let { if (it) 1L else 0L }))
            execute.bindString(41,topSubmissionDisplayCriteria?.let { entityQueries.database.EntityStaticAdapter.topSubmissionDisplayCriteriaAdapter.encode(it) })
            // Same toInt-then-toLong conversion as questionsPerSet, applied to the notification
            // period value.
            execute.bindLong(42,(recertificationNotificationPeriodValue?.toInt()?.toLong()))
            execute.bindString(43,recertificationNotificationPeriodUnitType?.let { entityQueries.database.EntityStaticAdapter.recertificationNotificationPeriodUnitTypeAdapter.encode(it) })
            execute.bindLong(44,(hasPendingWelbeTraSync?.let { if (it) 1L else 0L }))
            execute.bindString(45,certificateExpiry?.let { entityQueries.database.EntityStaticAdapter.certificateExpiryAdapter.encode(it) })
            execute.bindString(46,mediaUrl)
            execute.bindLong(47,(esignEnabled?.let { if (it) 1L else 0L }))
            execute.bindString(48,topSubmissionCutOff?.let { entityQueries.database.EntityStaticAdapter.topSubmissionCutOffAdapter.encode(it) })
            execute.bindString(49,topSubmissionFilterCriteria?.let { entityQueries.database.EntityStaticAdapter.topSubmissionFilterCriteriaAdapter.encode(it) })
            execute.bindString(50,topSubmissionSelectionCriteria?.let { entityQueries.database.EntityStaticAdapter.topSubmissionSelectionCriteriaAdapter.encode(it) })
            // This is the last parameter; the binder fills indices 1 to 51 with no gaps.
            execute.bindLong(51,(allowLearnerScheduleSession?.let { if (it) 1L else 0L }))
        }
    }
}
