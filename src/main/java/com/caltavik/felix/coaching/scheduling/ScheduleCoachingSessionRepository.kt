/*
 * Schedules and updates coaching sessions through the remote datasource, then writes the returned
 * data to local storage, and also reads scheduling info from the local datasource only. Every
 * method returns an Arrow Either with FelixError on the left. In the two suspend methods, bind()
 * stops the either block when the remote call fails, so local writes happen only after a
 * successful response. The two datasources are created per repository instance and shared by all
 * three methods.
 */
package com.caltavik.felix.coaching.scheduling

import arrow.core.Either
import arrow.core.continuations.either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.coaching.dashboard.beans.SessionSchedulingInfo
import com.caltavik.felix.coaching.dashboard.datasource.CoachingLocalDatasource
import com.caltavik.felix.coaching.dashboard.datasource.CoachingRemoteDatasource
import com.caltavik.felix.coaching.requests.CoachingSessionUpdateRequestData
import com.caltavik.felix.coaching.requests.SessionRequestObject
import com.caltavik.felix.datasource.local.saveSessionData
import com.caltavik.felix.datasource.local.updateRLRData
import com.caltavik.felix.utils.ActionId

internal class ScheduleCoachingSessionRepository {

    private val localDatasource = CoachingLocalDatasource()
    private val sessionRemoteDatasource = CoachingRemoteDatasource()

    internal suspend fun scheduleSession(sessionRequestObject: SessionRequestObject, actionId: ActionId): Either<FelixError, Boolean> {
        return either {

            // Captured before the remote call and passed to saveSessionData with the response, so
            // this value is taken before the network round trip, not after.
            val currTime = kotlinx.datetime.Clock.System.now().toEpochMilliseconds()

            // bind() turns a Left from the remote call into this method's Left; the block below
            // runs only on a Right.
            sessionRemoteDatasource.scheduleSession(sessionRequestObject).bind().run {
                saveSessionData(this, false, currTime, actionId)
                // Each reviewer summary entry is converted and written separately; an empty list
                // writes nothing beyond the session data above.
                this.userReviewerSummary.forEach {
                    updateRLRData(it.toDBO(), actionId)
                }

            }

            // Success carries no data beyond true; callers find failures in the Left branch.
            true

        }
    }

    internal fun sessionSchedulingInfo(
        reviewerId: String,
        entityId: String,
        learnerId: String,
        reviewerIndex: Int?,
        isSelf: Boolean,
        actionId: ActionId
    ): Either<FelixError, SessionSchedulingInfo> {
        // Not a suspend function; it reads only local data, and any non-fatal exception from the
        // query or mapping becomes a Domain FelixError instead of being thrown.
        return try {
            localDatasource.getSessionSchedulingInfo(
                reviewerId,
                entityId,
                learnerId,
                isSelf,
                actionId
            ).toSessionSchedulingInfo(
                reviewerId,
                entityId,
                learnerId,
                reviewerIndex,
                isSelf
            ).right()
        } catch (e: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables such as VirtualMachineError, so only
            // recoverable errors are wrapped into Left.
            e.nonFatalOrThrow().toFelixError(ErrorType.Domain).left()
        }
    }

    internal suspend fun updateSession(
        coachingId: String,
        learnerId: String,
        close: Boolean,
        actionId: ActionId
    ): Either<FelixError, Boolean> {
        return either {
            // The close flag is the only request payload; from the response, only reviewerSummary
            // is written back locally.
            CoachingSessionUpdateRequestData(close).let { data ->
                sessionRemoteDatasource.updateSession(coachingId, learnerId, data).bind().run {
                    updateRLRData(this.reviewerSummary.toDBO(), actionId)
                }
            }
            true
        }

    }
}
