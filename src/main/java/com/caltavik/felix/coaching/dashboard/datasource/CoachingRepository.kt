/*
 * Keeps local coaching data in step with the server and pushes local review edits back to it.
 * Dashboard syncs page through a remote query and save each page locally. Only after every page
 * succeeds do they update RLR state by the sync timestamp and store the synced count under the
 * same tab labels the dashboard counts use. Starting a session and submitting a review call the
 * server, save the returned session data with overwriting and refresh RLR rows; a submit then
 * reads its summary back from the local database. Draft evaluation parameters are read locally and
 * sent in bulk, and the server reply is stamped with a sync time and passed to a conflict
 * resolver; two closing error codes make the local drafts be discarded.
 */
package com.caltavik.felix.coaching.dashboard.datasource

import arrow.core.Either
import arrow.core.continuations.either
import arrow.core.flatMap
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enity.coaching.SubmitReview
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.noRecordError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.coaching.dashboard.beans.ReviewTabMetadata
import com.caltavik.felix.coaching.dashboard.mappers.evalParmaToEvalParaUpdateRequestMapper
import com.caltavik.felix.coaching.dashboard.mappers.mapBulkUpdateEvalParamToDBO
import com.caltavik.felix.coaching.dashboard.response.CoachingGqlResponse
import com.caltavik.felix.coaching.requests.SessionRequestObject
import com.caltavik.felix.coaching.type.CoachingEntityState
import com.caltavik.felix.coaching.type.EvalParamUpdateRequest
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.database.coaching.dashboard.DashboardMetaDBO
import com.caltavik.felix.database.entity.form.evalparams.PendingEvalParam
import com.caltavik.felix.datasource.local.saveSessionData
import com.caltavik.felix.datasource.mappers.evalParmaConflictResolver
import com.caltavik.felix.datasource.request.EntitySessionRequestData
import com.caltavik.felix.datasource.request.ReviewSubmitRequest
import com.caltavik.felix.datasource.request.mapSupportedDocumentToReviewDoc
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.executeAsList
import com.caltavik.felix.executeAsOne
import com.caltavik.felix.network.apis.fetchEntitySession
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.utils.isCompletionCriteriaPassed
import com.caltavik.felix.datasource.local.updateRLRData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

/**
 * Each instance owns its own remote and local datasource, so all calls on one repository share the
 * same pair.
 */
internal class CoachingRepository {

	private val tag = "CoachingRepository"

	/**
	 * Used as a map key for grouping pending eval params. Data class equality covers all four
	 * fields, so rows that match on all four share one remote sync call; entity version is not
	 * part of the key.
	 */
	data class PrimaryKey(
		val reviewerId: String,
		val userId: String,
		val entityId: String,
		val sessionNo: Int,
	)

	private val remoteDatasource = CoachingRemoteDatasource()
	/**
	 * Internal so other code in the module can query local coaching data directly through this
	 * repository.
	 */
	internal val localDatasource = CoachingLocalDatasource()

	/**
	 * Builds the post-submit summary purely from the local database, so it must run after the
	 * fresh session data has been saved. A SINGLE session that passes its criteria is reported as
	 * not passed; the last field is true only for MULTIPLE sessions.
	 */
	private fun fetchSubmitReviewResponse(
		reviewerId: String,
		learnerId: String,
		entityId: String,
		sessionNo: Int,
		entityVersion: Int,
		actionId: ActionId
	): SubmitReview {
		// create and share the database lazily when none is set yet
		val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
		val dbo = database.database.reviewerModuleDetailsQueries.submitReview(entityId, learnerId, sessionNo, reviewerId, entityVersion)
			.executeAsOne(actionId)
		Logger.i( " submit response data ---> ", dbo.toString())

		/**
		 * A null result from the criteria check counts as not passed.
		 */
		val isCompletionCriteriaPassed = (isCompletionCriteriaPassed(dbo.completionCriteria, dbo.score, dbo.maxScore)) ?: false
		/**
		 * Examples: SINGLE and passed gives false; MULTIPLE and passed gives true; any type that
		 * did not pass gives false.
		 */
		val isPassed = if (dbo.coachingSessionsType == CoachingSessionType.SINGLE && isCompletionCriteriaPassed)  false else isCompletionCriteriaPassed
		return SubmitReview(
			learnerId,
			dbo.learnerName,
			dbo.completionCriteria?.cutoffPercentage,
			isPassed,
			dbo.coachingSessionsType == CoachingSessionType.MULTIPLE,
		)
	}

	/**
	 * Requests pages until the response reports no next page; the do-while always makes at least
	 * one request. Each page is saved before the next is fetched. If a later page fails, the
	 * either block returns that error, and pages already saved stay stored.
	 */
	private suspend fun syncDashboardData(
		context: CoroutineContext, actionId: ActionId,
		apiRequest: suspend (PageInfo) -> Either<FelixError, CoachingGqlResponse>
	): Either<FelixError, Int> {
		var pageInfo = PageInfo(0, 10, "")
		var hasNextPage = true
		var totalRecordSynced = 0L
		return either {
			do {
				// bind leaves the either block on the first failed page, so no further pages are
				// requested.
				val result = apiRequest(pageInfo).bind()
				// Only the local save is moved to the caller's context; the API lambda runs in the
				// current coroutine context.
				withContext(context) {
					// The page's rows commit together in one transaction.
					localDatasource.saveDashboardData(result, actionId)
				}
				// The next page is derived from the page just used, so pageInfo must be updated
				// before the loop condition is checked.
				pageInfo = result.nextPage(pageInfo)
				hasNextPage = result.hasNextPage()
				// Counts rows across all pages; pages of 10, 10 and 3 rows give 23.
				totalRecordSynced += result.coachingSessionResponse.size
			} while (hasNextPage)
			totalRecordSynced.toInt()
		}
	}

	/**
	 * One timestamp is taken for the whole batch, so every successful group is stamped with the
	 * same sync time. A failure does not stop the loop: each error is collected and the remaining
	 * groups are still sent. With three groups and one failure, the result is Left holding one
	 * error. With no groups, the result is Right(0).
	 */
	private suspend fun syncDirtyEvalParams(
		reviewerIdWise: Map<PrimaryKey, List<PendingEvalParam>>,
		actionId: ActionId
	): Either<List<FelixError>, Int> {
		val lastSyncTime = Clock.System.now().toEpochMilliseconds()
		val failedKeys = mutableListOf<FelixError>()
		reviewerIdWise.forEach {
			val keyWiseEvaluationVoMap =
				it.value.associate { dbo -> dbo.id to dbo.draftReviewerEvaluationVo!! }
			Logger.i(tag, " Eval param sync started for ${it.key}")
			val syncResult = remoteDatasource.syncDirtyEvalParams(
				it.key.entityId,
				it.key.sessionNo,
				it.key.userId,
				evalParmaToEvalParaUpdateRequestMapper.map(keyWiseEvaluationVoMap)
			)
			when (syncResult) {
				is Either.Right -> {
					Logger.i(tag, "Eval param sync completed for ${it.key}")
					val syncedPendingEvalParam = syncResult.value
					// The server reply becomes DBOs stamped with lastSyncTime, and the conflict
					// resolver then writes them using that same time.
					syncedPendingEvalParam.mapBulkUpdateEvalParamToDBO(lastSyncTime)
						.evalParmaConflictResolver(lastSyncTime, actionId)
				}

				is Either.Left -> {
					Logger.i(tag, "Eval param sync failed for ${it.key} with error ${syncResult.value}")
					val error = syncResult.value
					failedKeys.add(error)
					// these two failures can't be synced later, so the pending records are discarded
					if (error.code == ErrorCodes.REVIEWER_REMOVED_OR_SESSION_CLOSED || error.code == ErrorCodes.ENTITY_CLOSED) {
						// Here the entity version is passed as 0, unlike the single-session sync,
						// which passes the caller's version.
						localDatasource.discardDirtyEvalParams(
							it.key.userId,
							it.key.entityId,
							it.key.reviewerId,
							it.key.sessionNo,
							0,
							actionId
						)
					}
				}
			}
		}
		// On success, the count is the number of groups, not the number of parameters.
		return if (failedKeys.isEmpty()) Either.Right(reviewerIdWise.keys.size)
		else Either.Left(failedKeys)
	}

	/**
	 * Wraps the local session-count flow. distinctUntilChanged drops consecutive equal emissions,
	 * so collectors see only changes.
	 */
	internal fun dashboardSessionCount(
		includeActive: Boolean = true,
		includeCompleted: Boolean = true,
		actionId: ActionId
	): Flow<ReviewTabMetadata.ReviewTabResponse> {
		return DashboardSessionCountFlow(localDatasource.sessionCount(actionId), includeActive, includeCompleted)
			.distinctUntilChanged()
	}

	/**
	 * Stores one row per tab, with null counts treated as 0 and the total computed as active plus
	 * closed. For example, active 3 and closed null give 3, 0, 3. A remote failure is returned
	 * unchanged and nothing is written.
	 */
	internal suspend fun fetchDashboardSessionCount(
		userId: String,
		learnerId: String,
		entityId: String,
		context: CoroutineContext,
		actionId: ActionId
	): Either<FelixError, Boolean> {
		when (val result =
			remoteDatasource.fetchDashboardSessionCount(userId, learnerId, entityId, context)) {
			is Either.Right -> {
				val receiveReviewCount =
					DashboardMetaDBO(
						"RECEIVED_REVIEW",
						result.value.receiveFeedbackSessionCount.active ?: 0,
						result.value.receiveFeedbackSessionCount.closed ?: 0,
						(result.value.receiveFeedbackSessionCount.active ?: 0) + (result.value.receiveFeedbackSessionCount.closed ?: 0)
					)
				val feedbackReviewCount =
					DashboardMetaDBO(
						"FEEDBACK_REVIEW",
						result.value.reviewerSessionCount.active ?: 0,
						result.value.reviewerSessionCount.closed ?: 0,
						(result.value.reviewerSessionCount.active ?: 0)  + (result.value.reviewerSessionCount.closed ?: 0)
					)
				val selfReviewCount =
					DashboardMetaDBO(
						"SELF_REVIEW",
						result.value.selfReviewerSessionCount.active ?: 0,
						result.value.selfReviewerSessionCount.closed ?: 0,
						(result.value.selfReviewerSessionCount.active ?: 0)  + (result.value.selfReviewerSessionCount.closed ?: 0)
					)
				// The labels must match those passed to updateSessionCount by the fetch methods
				// below, or the counts would land in different rows.
				val dashboardMeta = listOf(feedbackReviewCount, receiveReviewCount, selfReviewCount)
				localDatasource.updateDashboardMeta(dashboardMeta, actionId)
				return Either.Right(true)
			}
			is Either.Left -> {
				return result
			}
		}
	}

	/**
	 * One timestamp is sent with every page request and later handed to the RLR-state update, so
	 * both refer to the same sync run. The follow-up updates run only if every page succeeded. The
	 * stored RECEIVED_REVIEW count becomes the number of rows synced in this run.
	 */
	internal suspend fun fetchLearnerSessions(
		learnerId: String,
		context: CoroutineContext,
		actionId: ActionId
	): Either<FelixError, Int> {
		val currentTime = Clock.System.now().toEpochMilliseconds()
		return syncDashboardData(context, actionId) {
			remoteDatasource.fetchLearnerSessions(learnerId, it, syncTime = currentTime,coroutineContext = context)
		}.flatMap {
			localDatasource.updateLearnerRLRStateBySyncTime(learnerId, currentTime, actionId)
			localDatasource.updateSessionCount("RECEIVED_REVIEW", it, actionId)
			Either.Right(it)
		}
	}

	internal suspend fun fetchReviewerSessions(
		reviewerId: String,
		includeActive: Boolean = true,
		includeCompleted: Boolean = true,
		context: CoroutineContext,
		actionId: ActionId
	): Either<FelixError, Int> {
		// Same flow as the learner sync, but the remote query is filtered by the requested states
		// and results are counted under FEEDBACK_REVIEW.
		val currentTime = Clock.System.now().toEpochMilliseconds()
		val  listOfStates = mutableListOf<CoachingEntityState>()
		if(includeActive) listOfStates.add(CoachingEntityState.ACTIVE)
		// If both flags are false, an empty state list is sent with every page request.
		if(includeCompleted) listOfStates.add(CoachingEntityState.COMPLETED)
		return syncDashboardData(context, actionId) {
			remoteDatasource.fetchReviewerSessions(reviewerId, it, listOfStates.toList(), currentTime, context)
		}.flatMap {
			localDatasource.updateReviewerRLRStateBySyncTime(reviewerId, currentTime, actionId)
			localDatasource.updateSessionCount("FEEDBACK_REVIEW", it, actionId)
			Either.Right(it)
		}
	}

	/**
	 * Same flow as the learner sync, but it uses the self-review query and the SELF_REVIEW count
	 * row.
	 */
	internal suspend fun fetchSelfReviewSessions(
		learnerId: String,
		context: CoroutineContext,
		actionId: ActionId
	): Either<FelixError, Int> {
		val currentTime = Clock.System.now().toEpochMilliseconds()
		return syncDashboardData(context, actionId) {
			remoteDatasource.fetchSelfReviewSessions(learnerId, it,
				syncTime = currentTime,coroutineContext = context)
		}.flatMap {
			localDatasource.updateSelfReviewRLRStateBySyncTime(learnerId, currentTime, actionId)
			localDatasource.updateSessionCount("SELF_REVIEW", it, actionId)
			Either.Right(it)
		}
	}

	/**
	 * Not suspending, so the local read runs on the caller's thread. When nothing is dirty, it
	 * returns an empty list.
	 */
	internal fun getDirtyEvalParamRequest(
		entityId: String,
		entityVersion: Int,
		sessionNo: Int,
		learnerId: String,
		reviewerId: String,
		actionId: ActionId
	): List<EvalParamUpdateRequest> {
		return localDatasource.fetchDirtyEvalParams(
			entityId,
			entityVersion,
			sessionNo,
			learnerId,
			reviewerId,
			actionId
		)
			.let { evalParmaToEvalParaUpdateRequestMapper.map(it) }
	}

	/**
	 * Fails fast if the remote start fails. Otherwise it saves the response with forceOverwrite
	 * and marks the current session in RLR. It returns that session's number and entity version,
	 * or two nulls if no summary matches the requested user and entity, in which case no
	 * current-session update is made.
	 */
	internal suspend fun startSession(sessionRequestObject: SessionRequestObject, actionId: ActionId): Either<FelixError, Pair<Int?, Int?>> {
		val currentTime = Clock.System.now().toEpochMilliseconds()
		return either {
			val response = remoteDatasource.startSession(sessionRequestObject).bind()
			val currentSession =
				response.reviewerSessionSummary.firstOrNull { it.userId == sessionRequestObject.userId && it.entityId == sessionRequestObject.entityId }
			saveSessionData(response,forceOverwrite = true, syncTime = currentTime, actionId)
			currentSession?.let {
				localDatasource.updateRLRCurrentSession(it.sessionNo,it.userId,it.reviewerId,it.entityId,actionId)
			}

			response.userReviewerSummary.forEach {
				updateRLRData(it.toDBO(), actionId)
			}
			return@either Pair(currentSession?.sessionNo, currentSession?.entityVersion)
		}

	}

	internal suspend fun submitReview(
		entityId: String,
		entityVersion: Int,
		sessionNo: Int,
		userId: String,
		reviewerId: String,
		actionId: ActionId
	): Result<SubmitReview> {
		// Only parameters with a draft evaluation are submitted, keyed by id. A missing review
		// duration is sent as 0.
		val evalParams = localDatasource.evalParams(
				entityId,
				entityVersion,
				sessionNo,
				userId,
				reviewerId
			).executeAsList(actionId)
			.filter { it.draftReviewerEvaluationVo != null }
			.associate { it.id to it.draftReviewerEvaluationVo!! }
		val reviewDocs =
			localDatasource.getReviewDocs(
					entityId,
					sessionNo,
					userId,
					reviewerId,
					actionId
				).mapSupportedDocumentToReviewDoc()
		val reviewDuration =
			localDatasource.getReviewDuration(entityId,sessionNo,userId,reviewerId,actionId) ?: 0L

		val submitRequest =
			ReviewSubmitRequest(evalParams, reviewDocs,reviewDuration)
		val lastSyncTime = Clock.System.now().toEpochMilliseconds()
		// The order is fixed: submit, fetch the fresh session, save it, update RLR, then read the
		// summary locally. The first failed bind skips the remaining steps, and the Either is
		// converted into the module's Result type.
		return when (val result = either<FelixError, SubmitReview> {
			val response = remoteDatasource.submitReview(entityId, userId, sessionNo, submitRequest).bind()
			val sessionDataRequest = EntitySessionRequestData(entityId, userId, sessionNo)
			val sessionData =
				fetchEntitySession(sessionDataRequest).bind()
			// The summary read below depends on this save, since it queries the local database.
			saveSessionData(sessionData, true, lastSyncTime, actionId)

			response.userReviewerSummary.forEach {
				updateRLRData(it.toDBO(), actionId)
			}
			fetchSubmitReviewResponse(
				reviewerId, userId, entityId, sessionNo, entityVersion, actionId
			)
		}) {
			is Either.Right -> Result.success(result.value)
			is Either.Left -> Result.failure(result.value)
		}

	}

	/**
	 * Syncs one session's drafts. An empty draft set ends the either block through shift with a
	 * no-record error, so "nothing to sync" is returned as a Left and logged as a failure. For the
	 * two closing error codes, drafts are discarded using the caller's entity version.
	 */
	internal suspend fun syncDirtyEvalParams(
		entityId: String,
		entityVersion: Int,
		sessionNo: Int,
		userId: String,
		reviewerId: String,
		actionId: ActionId
	): Either<FelixError, Boolean> {
		val result = either<FelixError, Boolean> {
			val lastSyncTime = Clock.System.now().toEpochMilliseconds()
			val evalParmaForSync = getDirtyEvalParamRequest(
				entityId,
				entityVersion,
				sessionNo,
				userId,
				reviewerId,
				actionId
			)
			if (evalParmaForSync.isEmpty()) {
				Logger.i(
					tag,
					"No dirty eval parma for entityId:$entityId, session:$sessionNo learner:$userId, reviewer:$reviewerId"
				)
				// shift exits the either block, so the sync lines below are never reached for an
				// empty set.
				shift<Unit>(noRecordError(ErrorType.Domain))
			}
			Logger.i(
				tag,
				"Eval sync has started for entityId:$entityId, session:$sessionNo learner:$userId, reviewer:$reviewerId"
			)
			val syncResult =
				remoteDatasource.syncDirtyEvalParams(entityId, sessionNo, userId, evalParmaForSync).bind()
			// Applies the same stamp-then-resolve step as the batch sync, using this call's own
			// timestamp.
			syncResult.mapBulkUpdateEvalParamToDBO(lastSyncTime)
				.evalParmaConflictResolver(lastSyncTime, actionId)
			Logger.i(
				tag,
				"Eval sync completed  for entityId:$entityId,session:$sessionNo learner:$userId, reviewer:$reviewerId"
			)
			true
		}
		return when (result) {
			is Either.Left -> {
				Logger.i(
					tag,
					"Eval sync failed with error ${result.value} for entityId:$entityId,session:$sessionNo learner:$userId, reviewer:$reviewerId"
				)
				if (result.value.code == ErrorCodes.REVIEWER_REMOVED_OR_SESSION_CLOSED || result.value.code == ErrorCodes.ENTITY_CLOSED
				) {
					localDatasource.discardDirtyEvalParams(
						userId,
						entityId,
						reviewerId,
						sessionNo,
						entityVersion,
						actionId
					)
				}
				result
			}

			is Either.Right -> {
				result
			}
		}
	}

	/**
	 * Groups all pending reviewer drafts by key. For example, rows (r1,u1,e1,1), (r1,u1,e1,1) and
	 * (r1,u2,e1,1) form two groups, and each group gets one remote call.
	 */
	suspend fun syncReviewerPendingEvalParams(
		actionId: ActionId
	): Either<List<FelixError>, Int> {
		val pendingEvalParmas = localDatasource.pendingReviewerEvalParam(actionId)
		val reviewerWise =
			mutableMapOf<PrimaryKey, MutableList<PendingEvalParam>>()
		pendingEvalParmas.forEach {
			val key = PrimaryKey(it.reviewerId, it.userId, it.entityId, it.sessionNo)
			// Get-or-create keeps each key's rows in one list, in the order they were read.
			val list = reviewerWise[key] ?: mutableListOf()
			list.add(it)
			reviewerWise[key] = list
		}
		return syncDirtyEvalParams(reviewerWise, actionId)
	}

	/**
	 * Same grouping as the reviewer sync, applied to pending self-review drafts.
	 */
	suspend fun syncSelfReviewPendingEvalParams(
		actionId: ActionId
	): Either<List<FelixError>, Int> {
		val pendingEvalParmas = localDatasource.pendingSelfReviewEvalParam(actionId)
		val reviewerWise =
			mutableMapOf<PrimaryKey, MutableList<PendingEvalParam>>()
		pendingEvalParmas.forEach {
			val key = PrimaryKey(it.reviewerId, it.userId, it.entityId, it.sessionNo)
			val list = reviewerWise[key] ?: mutableListOf()
			list.add(it)
			reviewerWise[key] = list
		}
		return syncDirtyEvalParams(reviewerWise, actionId)
	}

}
