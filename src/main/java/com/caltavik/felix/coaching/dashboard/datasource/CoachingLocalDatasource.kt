/*
 * Reads and writes coaching data in the local SQLDelight database held in globalDatabase, which
 * most methods fetch, or create and register, on each call, so callers need no setup order. The
 * eval-param methods store, look up and clear draft reviewer evaluations, and the dashboard
 * methods keep per-type session counts. The relationship methods set association state or the
 * current session, and saveDashboardData persists a whole coaching response. Every write runs
 * inside transactionTraced with the actionId and a label name, and reads go through the project's
 * execute helpers with the same actionId.
 */
package com.caltavik.felix.coaching.dashboard.datasource

import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.database.coaching.GetSessionSchedulingInfo
import com.caltavik.felix.database.coaching.dashboard.DashboardMetaDBO
import com.caltavik.felix.database.entity.form.evalparams.Evalparams
import com.caltavik.felix.database.entity.form.evalparams.FormEvalParmaUser
import com.caltavik.felix.database.entity.form.evalparams.PendingEvalParam
import com.caltavik.felix.database.entity.summary.ReviewerSessionSummary
import com.caltavik.felix.database.entity.summary.ReviewerSummaryQueries
import com.caltavik.felix.database.media.SupportedDocument
import com.caltavik.felix.coaching.dashboard.response.CoachingGqlResponse
import com.caltavik.felix.beans.enity.coaching.SessionReviewer
import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.RelationshipState
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.executeAsList
import com.caltavik.felix.executeAsOne
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.executeAsOptional
import com.caltavik.felix.executeAsListFlow
import com.caltavik.felix.parentIdForReviewDoc
import com.caltavik.felix.toLong
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import arrow.core.Option

/**
 * Holds no fields, so instances are interchangeable and all state lives in the shared database.
 */
internal class CoachingLocalDatasource {
  internal fun fetchDirtyEvalParams(
      entityId: String,
      sessionNo: Int,
      entityVersion: Int,
      learnerId: String,
      reviewerId: String,
      actionId: ActionId
  ): Map<String, EvalParamEvaluationVo> {
    // Keys each pending row by its id; if two rows share an id, associate keeps the later one. The
    // !! throws when a returned row has no draftReviewerEvaluationVo, so the dirtyEvalparams query
    // must only yield rows that carry one.
    return getDirtyEvalParams(entityId, sessionNo, entityVersion, learnerId, reviewerId).executeAsList(actionId).associate {
      it.id to it.draftReviewerEvaluationVo!!
    }
  }

  /**
   * Returns the Query unexecuted so fetchDirtyEvalParams decides how to run it. Note that
   * reviewerId is passed before userId, which is the reverse of this method's parameter order.
   */
  private fun getDirtyEvalParams(
      forTypeId: String,
      sessionNo: Int,
      version: Int,
      userId: String,
      reviewerId: String
  ): Query<PendingEvalParam> {
    // the shared database is created and registered on first use
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    return database.evalParamsQueries.dirtyEvalparams(forTypeId, sessionNo, version, reviewerId, userId)
  }

  /**
   * Inserts every item inside a single transactionTraced block labelled saveUserEvalParamList; an
   * empty list still opens the block but writes nothing.
   */
  internal fun saveUserEvalParam(userEvalParam: List<FormEvalParmaUser>, actionId: ActionId) {
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    database.transactionTraced(actionId, "saveUserEvalParamList") {
      userEvalParam.forEach {
        database.evalParamsQueries.insertUserData(it)
      }
    }
  }

  /**
   * Looks up the stored copy of each given item by id, userId, entityId, reviewerId and sessionNo.
   * Items with no stored row are skipped, so the result can be shorter than the input, and it
   * keeps the input order. Input [a, b, c] with only a and c stored gives [a', c'].
   */
  internal fun getUserEvalparam(userEvalparam: List<FormEvalParmaUser>, actionId: ActionId): List<FormEvalParmaUser> {
    val localData = mutableListOf<FormEvalParmaUser>()
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    database.transactionTraced(actionId, "getUserEvalParamList") {
      userEvalparam.forEach {
        database.evalParamsQueries.evalParamUserData(
            it.id, it.userId, it.entityId, it.reviewerId, it.sessionNo
        ).executeAsOneOrNull(actionId)?.let { evalParamFromDb -> localData.add(evalParamFromDb) }
      }
    }
    return localData
  }

  /**
   * Returns the Query without running it, so the caller may execute it once or observe it. The
   * arguments go to evalparams in a different order from this method's parameters.
   */
  internal fun evalParams(entityId: String, sessionNo: Int, entityVersion: Int, learnerId: String, reviewerId: String): Query<Evalparams> {
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    return  database.evalParamsQueries
        .evalparams(entityVersion, reviewerId, learnerId, entityId, sessionNo)
  }

  internal suspend fun discardDirtyEvalParams(
      userId: String,
      entityId: String,
      reviewerId: String,
      sessionNo: Int,
      entityVersion: Int,
      actionId: ActionId
  ) {
    // The write itself does not suspend, so the function returns only after markAsUnDirty has run
    // inside its transactionTraced block.
    coroutineScope {
      val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
      database.transactionTraced(actionId,  "discardDirtyEvalParamsCoaching") {
        database.evalParamsQueries.markAsUnDirty(userId, entityId, reviewerId, sessionNo, entityVersion)
      }
    }
  }

  //region dashboard
  internal fun sessionCount(actionId: ActionId): Flow<List<DashboardMetaDBO>> {
    // Gives every dashboard meta row from allAvailable as a Flow of lists, built by
    // executeAsListFlow with the actionId.
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    return database.dashboardMetaQueries.allAvailable().executeAsListFlow(actionId)
  }

  internal fun updateSessionCount(dashBoardType: String, total: Int, actionId: ActionId) {
    val dbInst = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    // Checks whether a row exists first, so an existing type keeps its other columns and only its
    // total changes. The lookup runs outside the transaction that follows it.
    if (dbInst.dashboardMetaQueries.isPresent(dashBoardType).executeAsOneOrNull(actionId) != null) {
      dbInst.transactionTraced(actionId, "updateSessionCountWhenPreset") {
        dbInst.dashboardMetaQueries.updateToatlCount(total, dashBoardType)
      }
    } else {
      // With no row yet, it creates one with both middle counters at zero. For example, type "X"
      // with total 12 inserts DashboardMetaDBO("X", 0, 0, 12).
      dbInst.transactionTraced(actionId, "updateSessionCountWhenNotPreset") {
        dbInst.dashboardMetaQueries.insert(
            DashboardMetaDBO(
                dashBoardType, 0, 0, total
            )
        )
      }
    }
  }

  /**
   * Writes each given row through insert in one labelled block. Unlike updateSessionCount, this
   * does not check for existing rows first.
   */
  internal fun updateDashboardMeta(dashboardMetaList: List<DashboardMetaDBO>, actionId: ActionId) {
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    database.transactionTraced(actionId, "updateDashboardMetaCoaching") {
      dashboardMetaList.forEach {
        database.dashboardMetaQueries.insert(it)
      }
    }
  }
  //endregion

  //region learner rlr state
  internal fun updateLearnerRLRStateBySyncTime(userId: String, syncTime: Long, actionId: ActionId) {
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    database
        .transactionTraced(actionId, "updateLearnerRLRStateBySyncTime") {
          // Passes DISASSOCIATED, syncTime, the coachings entity type and userId to the
          // learner-side association query. The reviewer and self-review methods below follow the
          // same pattern, each with its own query.
          database.reviewerLearnerRelationshipQueries.updateLearnerSessionAssociationStateByTime(
              RelationshipState.DISASSOCIATED, syncTime, EntityType.coachings(), userId
          )
        }
  }
  //endregion

  //region reviewer rlr state
  internal fun updateReviewerRLRStateBySyncTime(userId: String, syncTime: Long, actionId: ActionId) {
    // Same inputs as the learner method, but it goes to the reviewer-side association query.
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    database
        .transactionTraced(actionId, "updateReviewerRLRStateBySyncTime") {
          database.reviewerLearnerRelationshipQueries.updateReviwerSessionAssociationStateByTime(
              RelationshipState.DISASSOCIATED, syncTime, EntityType.coachings(), userId
          )
        }
  }
  //endregion


  //region self review rlr state
  internal fun updateSelfReviewRLRStateBySyncTime(userId: String, syncTime: Long, actionId: ActionId) {
    // Same inputs again, this time for the self-review association query.
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    database
        .transactionTraced(actionId, "updateSelfReviewRLRStateBySyncTime") {
          database.reviewerLearnerRelationshipQueries.updateSelfReviewSessionAssociationStateByTime(
              RelationshipState.DISASSOCIATED, syncTime,  EntityType.coachings(), userId
          )
        }
  }
  //endregion

  internal fun latestReceivedReviewCoachingSession(
      entityId: String,
      learnerId: String,
      actionId: ActionId
  ): Option<SessionReviewer> {
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    // Maps each row through the SessionReviewer constructor reference and wraps the single result
    // in an Option, so no row becomes None instead of null.
    return Option.fromNullable(
        database.learnerSessionQueries
            .latestReceivedReviewSession(entityId, learnerId, ::SessionReviewer)
            .executeAsOneOrNull(actionId)
    )
  }

  internal fun latestReceivedReviewCoachingSessionFlow(
      entityId: String,
      learnerId: String,
      actionId: ActionId
  ): Flow<SessionReviewer?> {
    // asFlow emits the query when it is collected and again whenever SQLDelight notifies it of a
    // change. Each emission is run through executeAsOneOrNull, so the Flow emits null whenever no
    // session matches.
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    return database.learnerSessionQueries
        .latestReceivedReviewSession(entityId, learnerId, ::SessionReviewer)
        .asFlow()
        .map { it.executeAsOneOrNull(actionId) }
  }

  /**
   * Note that currentSession comes first, then learnerId, reviewerId and entityId, both in the
   * parameters and in the query call.
   */
  internal fun updateRLRCurrentSession(currentSession: Int, learnerId: String, reviewerId: String, entityId: String, actionId: ActionId) {
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    database
        .transactionTraced(actionId, "updateRLRCurrentSessionCoaching") {
          database.reviewerLearnerRelationshipQueries.updateCurrentSession(
              currentSession, learnerId, reviewerId, entityId
          )
        }
  }


  /**
   * Runs allDirtyEvalParam with no filter and returns its rows as stored user eval params.
   */
  fun allDirtyEvalParam(actionId: ActionId): List<FormEvalParmaUser> {
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    return database.evalParamsQueries.allDirtyEvalParam().executeAsList(actionId)
  }

  /**
   * The three pending queries below differ only in which query they run. Each returns
   * PendingEvalParam rows across all entities and users.
   */
  fun allPendingReviewerEvalParam(actionId: ActionId): List<PendingEvalParam> {
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    return database.evalParamsQueries.allPendingReviewerEvalParam().executeAsList(actionId)
  }

  /**
   * Runs pendingReviewerEvalParam, which takes no arguments.
   */
  fun pendingReviewerEvalParam(actionId: ActionId): List<PendingEvalParam> {
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    return database.evalParamsQueries.pendingReviewerEvalParam().executeAsList(actionId)
  }

  /**
   * Runs pendingSelfReviewEvalParam, which takes no arguments.
   */
  fun pendingSelfReviewEvalParam(actionId: ActionId): List<PendingEvalParam> {
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    return database.evalParamsQueries.pendingSelfReviewEvalParam().executeAsList(actionId)
  }


  /**
   * executeAsOptional gives the session number as an Option, so a missing row is reported through
   * the Option rather than as null.
   */
  fun latestSelfReviewCoachingSession(entityId: String, learnerId: String, actionId: ActionId): Option<Int> {
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    return database.learnerSessionQueries
        .latestSelfReviewSession(entityId, learnerId)
        .executeAsOptional(actionId)
  }


  /**
   * The parent key is built as entityId, reviewerId, userId, sessionNo, which is not this method's
   * parameter order. Documents are matched on that key alone.
   */
  internal fun getReviewDocs(entityId: String, sessionNo: Int, userId: String, reviewerId: String, actionId: ActionId): List<SupportedDocument> {
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    return database.mediaQueries.supportedDocument(
        parentIdForReviewDoc(entityId, reviewerId, userId, sessionNo)
    ).executeAsList(actionId)
  }

  internal fun getSessionSchedulingInfo(reviewerId: String, entityId: String, learnerId: String, isSubmitReviewSession: Boolean, actionId: ActionId): GetSessionSchedulingInfo {
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    // The flag is turned into a Long through toLong before it reaches the query. executeAsOne
    // expects the query to give a single row.
    return database.scheduleCoachingSessionQueries
        .getSessionSchedulingInfo(
            isSubmitReviewSession.toLong(),
            reviewerId, learnerId, entityId
        ).executeAsOne(actionId)
  }

  internal fun saveDashboardData(coachingGqlResponses: CoachingGqlResponse, actionId: ActionId) {
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    database
        .transactionTraced(actionId, "saveDashboardDataCoaching") {
          // For each session in the response, rows are written in a fixed order: entity rows, then
          // summaries, then the relationship, then users. Nullable parts are skipped when absent,
          // and the whole batch runs in one labelled block.
          coachingGqlResponses.coachingSessionResponse.forEach {
            //entity
            it.entityLearner?.run { database.entityQueries.insertEntityLearner(this) }
            // The static entity row and its version data are always written, whether or not
            // entityLearner was present.
            database.entityQueries.insert(it.entityStatic)
            database.entityQueries.insertEntityVersionData(it.entityVersionData)

            it.entitySummary?.run { database.entitySummaryQueries.insertEntitySummary(this) }
            it.entitySessionSummary?.run {
              database.entitySummaryQueries.insertEntitySessionSummary(this)
            }

            // review summary
            it.reviewerSessionSummary?.run {
              // resolveConflict falls back to the incoming summary, so the insert runs whenever
              // this field is present. When a stored row matches on user, entity, session and
              // reviewer, the local reviewDuration and agenda are kept over the incoming ones.
              val updated = resolveConflict(this, database.reviewerSummaryQueries, actionId)
              updated?.let { database.reviewerSummaryQueries.insertReviewerSessionSummary(it) }
            }
            // The previous session's summary goes through the same conflict step and lands in the
            // same table as the current one.
            it.lastReviewerSessionSummary?.run {
              val updated = resolveConflict(this, database.reviewerSummaryQueries, actionId)
              updated?.let { database.reviewerSummaryQueries.insertReviewerSessionSummary(it) }
            }
            // The overall reviewer summary is inserted as received, with no conflict step.
            it.reviewerSummary?.let { database.reviewerSummaryQueries.insertReviewerSummary(it) }

            //rlr
            database.reviewerLearnerRelationshipQueries.insert(it.rlr)

            //user
            database.userQueries.insertUser(it.reviewer)
            // Both participants are stored through the same insertUser query, reviewer first and
            // then learner.
            database.userQueries.insertUser(it.learner)
          }

        }

  }

  // keeps the locally stored review duration and agenda over the incoming ones
  private fun resolveConflict(
      incomingData: ReviewerSessionSummary,
      reviewerSummaryQueries: ReviewerSummaryQueries,
      actionId: ActionId
  ): ReviewerSessionSummary? = reviewerSummaryQueries.reviewerSessionSummary(
      incomingData.userId, incomingData.entityId,
      incomingData.sessionNo.toInt(), incomingData.reviewerId
  ).executeAsOneOrNull(actionId)
      ?.let { incomingData.copy(reviewDuration = it.reviewDuration, agenda = it.agenda) }
      ?: incomingData

  /**
   * Reads the same row that resolveConflict consults and returns null when no summary matches
   * these four keys.
   */
  internal fun getReviewDuration(entityId: String, sessionNo: Int, userId: String, reviewerId: String, actionId: ActionId): Long? {
    val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
    return database.reviewerSummaryQueries
        .reviewerSessionSummary(userId, entityId, sessionNo, reviewerId)
        .executeAsOneOrNull(actionId)?.reviewDuration
  }
}
