/*
 * Runs the SQL reads and writes for evaluation parameters: the FormEvalParams definitions, the
 * per-user FormEvalParmaUser answers, the PendingEvalParam rows and a join of user answers with
 * ReviewerSummary. Each read method returns a Query that binds its arguments when executed, runs
 * its SQL through the shared driver and hands each cursor row's columns, in order, to a
 * caller-supplied mapper. The short overloads near the end pass row-class constructors as that
 * mapper. Each kind of Query is tied to one listener list declared at the top. Each write method
 * runs its statement and then calls notifyQueries with the lists whose results it can change, so
 * observers re-query. Column indexes, placeholder counts and binding positions must stay in step
 * with the table layouts, because rows are read and written by position.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.database.entity.form.evalparams.EvalParamsQueries
import com.caltavik.felix.database.entity.form.evalparams.Evalparams
import com.caltavik.felix.database.entity.form.evalparams.FormEvalParams
import com.caltavik.felix.database.entity.form.evalparams.FormEvalParmaUser
import com.caltavik.felix.database.entity.form.evalparams.PendingEvalParam
import com.caltavik.felix.database.entity.form.evalparams.PrevCompletedSessionEvalParamsUserData
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.caltavik.felix.beans.enity.form.FormItemType
import com.caltavik.felix.beans.enity.form.Option
import com.caltavik.felix.beans.enity.form.Remediation
import com.caltavik.felix.beans.enums.EvalParamType

/**
 * Implements EvalParamsQueries on TransacterImpl, which provides notifyQueries and transactions.
 * database supplies the column adapters and the evalParamsQueries instance through which the write
 * methods reach the listener lists.
 */
internal class EvalParamsQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), EvalParamsQueries {
  /**
   * Holds the evalParamsUserDataList queries that are being observed, so notifyQueries can tell
   * them to refresh. insertUserData, markAsUnDirty and saveEvaluationVo notify this list because
   * each one changes FormEvalParmaUser rows that this query reads.
   */
  internal val evalParamsUserDataList: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for the FormEvalParmaUser and ReviewerSummary join. Only the three user-data
   * writes notify it, so a change made only to ReviewerSummary elsewhere does not refresh it from
   * this class.
   */
  internal val prevCompletedSessionEvalParamsUserData: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for evalparams. It is the one list that both insert and the user-data writes
   * notify, because its query reads FormEvalParams and FormEvalParmaUser together.
   */
  internal val evalparams: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for dirtyEvalparams, which reads PendingEvalParam filtered by entity and
   * version.
   */
  internal val dirtyEvalparams: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for pendingSelfreviewEvalParam, spelled with a lowercase r. It is a different
   * list from pendingSelfReviewEvalParam below.
   */
  internal val pendingSelfreviewEvalParam: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for allPendingReviewerEvalParam. Like every PendingEvalParam list, it is
   * notified by user-data writes and not by insert.
   */
  internal val allPendingReviewerEvalParam: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for allDirtyEvalParam. Writes that set or clear isDirty must notify it, or
   * observers keep showing stale dirty rows.
   */
  internal val allDirtyEvalParam: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for pendingReviewerEvalParam, the PendingEvalParam rows where the user and the
   * reviewer differ.
   */
  internal val pendingReviewerEvalParam: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for pendingSelfReviewEvalParam, spelled with a capital R. It covers self-review
   * rows of any entity type.
   */
  internal val pendingSelfReviewEvalParam: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for evalParamUserData, the lookup of a single answer row.
   */
  internal val evalParamUserData: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for evalParamsUserData, the lookup of several answer rows by a collection of
   * ids.
   */
  internal val evalParamsUserData: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list for evalParam. Only insert notifies it, because its query reads FormEvalParams
   * alone and the user-data writes never touch that table.
   */
  internal val evalParam: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Returns every FormEvalParmaUser row with isDirty = 1, such as a row saved by saveEvaluationVo
   * with isDirty true that markAsUnDirty has not yet cleared. Columns 0 to 13 are read in table
   * order. Non-null columns use !!, score and maxScore become null Ints when NULL, and the two
   * evaluation columns are decoded by adapters only when present. isDirty becomes true only for
   * 1L, so 0 gives false.
   */
  public override fun <T : Any> allDirtyEvalParam(mapper: (
    id: String,
    userId: String,
    entityId: String,
    reviewerId: String,
    sessionNo: Int,
    entityVersion: Int,
    type: String,
    score: Int?,
    maxScore: Int?,
    reviewerEvaluationVo: EvalParamEvaluationVo?,
    draftReviewerEvaluationVo: EvalParamEvaluationVo?,
    isDirty: Boolean,
    syncedAt: Long,
    updatedAt: Long
  ) -> T): Query<T> = Query(-547008257, allDirtyEvalParam, driver, "EvalParams.sq",
      "allDirtyEvalParam", """
      |SELECT * FROM
      |    FormEvalParmaUser
      |WHERE
      |    isDirty = 1
      """.trimMargin(), { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)!!.toInt(),
      cursor.getString(6)!!,
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getString(9)?.let { database.FormEvalParmaUserAdapter.reviewerEvaluationVoAdapter.decode(it) },
      cursor.getString(10)?.let { database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.decode(it) },
      cursor.getLong(11)!! == 1L,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!
    )
  })

  /**
   * Returns PendingEvalParam rows whose entityType is either of the two coaching values,
   * regardless of who the reviewer is. The literals are compared with the stored text, so they
   * must match the form in which entity types are stored. Column 8 is decoded by
   * EntityStaticAdapter.typeAdapter, and a NULL there fails on !!.
   */
  public override fun <T : Any> allPendingReviewerEvalParam(mapper: (
    id: String,
    reviewerEvaluationVo: EvalParamEvaluationVo?,
    entityVersion: Int,
    draftReviewerEvaluationVo: EvalParamEvaluationVo?,
    reviewerId: String,
    userId: String,
    sessionNo: Int,
    entityId: String,
    entityType: EntityType
  ) -> T): Query<T> = Query(-248926379, allPendingReviewerEvalParam, driver, "EvalParams.sq",
      "allPendingReviewerEvalParam", """
      |SELECT * FROM
      |    PendingEvalParam pep
      |WHERE
      |    pep.entityType IN ('ONE_TO_ONE_COACHING','PERFORMANCE_EVALUATION_COACHING')
      """.trimMargin(), { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)?.let { database.FormEvalParmaUserAdapter.reviewerEvaluationVoAdapter.decode(it) },
      cursor.getLong(2)!!.toInt(),
      cursor.getString(3)?.let { database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.decode(it) },
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!.toInt(),
      cursor.getString(7)!!,
      database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(8)!!)
    )
  })

  /**
   * Despite its name, this reads PendingEvalParam, not the isDirty flag, for one entity and
   * version. Session, reviewer and user act as filters that a NULL column also passes. For
   * example, sessionNo 3 matches rows with sessionNo 3 or NULL. The mapping is the same
   * nine-column PendingEvalParam layout used by the pending queries.
   */
  public override fun <T : Any> dirtyEvalparams(
    entityId: String,
    entityVersion: Int,
    sessionNo: Int,
    reviewerId: String,
    userId: String,
    mapper: (
      id: String,
      reviewerEvaluationVo: EvalParamEvaluationVo?,
      entityVersion: Int,
      draftReviewerEvaluationVo: EvalParamEvaluationVo?,
      reviewerId: String,
      userId: String,
      sessionNo: Int,
      entityId: String,
      entityType: EntityType
    ) -> T
  ): Query<T> = DirtyEvalparamsQuery(entityId, entityVersion, sessionNo, reviewerId, userId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)?.let { database.FormEvalParmaUserAdapter.reviewerEvaluationVoAdapter.decode(it) },
      cursor.getLong(2)!!.toInt(),
      cursor.getString(3)?.let { database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.decode(it) },
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!.toInt(),
      cursor.getString(7)!!,
      database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(8)!!)
    )
  }

  /**
   * Reads one form parameter definition by id and entityVersion. The 25 columns are read in the
   * order insert writes them. type and staticType must be present and are decoded by adapters.
   * options, keywords, guidance and remediations are decoded only when not NULL. Each flag column
   * is true only when it holds 1.
   */
  public override fun <T : Any> evalParam(
    id: String,
    entityVersion: Int,
    mapper: (
      id: String,
      entityVersion: Int,
      type: EvalParamType,
      low: Int?,
      high: Int?,
      entityId: String,
      mandatory: Boolean,
      allowNA: Boolean,
      maxScore: Int,
      parentId: String?,
      evalParamsOrder: Int,
      options: List<Option>?,
      isScoring: Boolean,
      staticType: FormItemType,
      staticVersion: Int?,
      staticId: String?,
      name: String,
      desc: String?,
      allowRemediations: Boolean,
      allowComments: Boolean,
      guidanceEnabled: Boolean,
      guidanceDesc: String?,
      keywords: List<String>?,
      guidance: Map<String, String>?,
      remediations: List<Remediation>?
    ) -> T
  ): Query<T> = EvalParamQuery(id, entityVersion) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!.toInt(),
      database.FormEvalParamsAdapter.typeAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)?.toInt(),
      cursor.getLong(4)?.toInt(),
      cursor.getString(5)!!,
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!! == 1L,
      cursor.getLong(8)!!.toInt(),
      cursor.getString(9),
      cursor.getLong(10)!!.toInt(),
      cursor.getString(11)?.let { database.FormEvalParamsAdapter.optionsAdapter.decode(it) },
      cursor.getLong(12)!! == 1L,
      database.FormEvalParamsAdapter.staticTypeAdapter.decode(cursor.getString(13)!!),
      cursor.getLong(14)?.toInt(),
      cursor.getString(15),
      cursor.getString(16)!!,
      cursor.getString(17),
      cursor.getLong(18)!! == 1L,
      cursor.getLong(19)!! == 1L,
      cursor.getLong(20)!! == 1L,
      cursor.getString(21),
      cursor.getString(22)?.let { database.FormEvalParamsAdapter.keywordsAdapter.decode(it) },
      cursor.getString(23)?.let { database.FormEvalParamsAdapter.guidanceAdapter.decode(it) },
      cursor.getString(24)?.let { database.FormEvalParamsAdapter.remediationsAdapter.decode(it) }
    )
  }

  /**
   * Reads the answer row that matches id together with userId, entityId, reviewerId and sessionNo.
   * entityVersion is not part of the filter, so rows from several versions can match. The mapping
   * is the same 14-column layout as allDirtyEvalParam.
   */
  public override fun <T : Any> evalParamUserData(
    id: String,
    userId: String,
    entityId: String,
    reviewerId: String,
    sessionNo: Int,
    mapper: (
      id: String,
      userId: String,
      entityId: String,
      reviewerId: String,
      sessionNo: Int,
      entityVersion: Int,
      type: String,
      score: Int?,
      maxScore: Int?,
      reviewerEvaluationVo: EvalParamEvaluationVo?,
      draftReviewerEvaluationVo: EvalParamEvaluationVo?,
      isDirty: Boolean,
      syncedAt: Long,
      updatedAt: Long
    ) -> T
  ): Query<T> = EvalParamUserDataQuery(id, userId, entityId, reviewerId, sessionNo) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)!!.toInt(),
      cursor.getString(6)!!,
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getString(9)?.let { database.FormEvalParmaUserAdapter.reviewerEvaluationVoAdapter.decode(it) },
      cursor.getString(10)?.let { database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.decode(it) },
      cursor.getLong(11)!! == 1L,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!
    )
  }

  /**
   * Same lookup as evalParamUserData but for a collection of ids. The statement gets one
   * placeholder per id, so its text changes with the size of the collection.
   */
  public override fun <T : Any> evalParamsUserData(
    id: Collection<String>,
    userId: String,
    entityId: String,
    reviewerId: String,
    sessionNo: Int,
    mapper: (
      id: String,
      userId: String,
      entityId: String,
      reviewerId: String,
      sessionNo: Int,
      entityVersion: Int,
      type: String,
      score: Int?,
      maxScore: Int?,
      reviewerEvaluationVo: EvalParamEvaluationVo?,
      draftReviewerEvaluationVo: EvalParamEvaluationVo?,
      isDirty: Boolean,
      syncedAt: Long,
      updatedAt: Long
    ) -> T
  ): Query<T> = EvalParamsUserDataQuery(id, userId, entityId, reviewerId, sessionNo) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)!!.toInt(),
      cursor.getString(6)!!,
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getString(9)?.let { database.FormEvalParmaUserAdapter.reviewerEvaluationVoAdapter.decode(it) },
      cursor.getString(10)?.let { database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.decode(it) },
      cursor.getLong(11)!! == 1L,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!
    )
  }

  /**
   * Reads every answer row for one user, entity, reviewer and session, across all entity versions
   * and ids. The columns are mapped exactly as in allDirtyEvalParam.
   */
  public override fun <T : Any> evalParamsUserDataList(
    userId: String,
    entityId: String,
    reviewerId: String,
    sessionNo: Int,
    mapper: (
      id: String,
      userId: String,
      entityId: String,
      reviewerId: String,
      sessionNo: Int,
      entityVersion: Int,
      type: String,
      score: Int?,
      maxScore: Int?,
      reviewerEvaluationVo: EvalParamEvaluationVo?,
      draftReviewerEvaluationVo: EvalParamEvaluationVo?,
      isDirty: Boolean,
      syncedAt: Long,
      updatedAt: Long
    ) -> T
  ): Query<T> = EvalParamsUserDataListQuery(userId, entityId, reviewerId, sessionNo) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)!!.toInt(),
      cursor.getString(6)!!,
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getString(9)?.let { database.FormEvalParmaUserAdapter.reviewerEvaluationVoAdapter.decode(it) },
      cursor.getString(10)?.let { database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.decode(it) },
      cursor.getLong(11)!! == 1L,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!
    )
  }

  /**
   * Lists the parameter definitions of one entity version, each paired with that user's answer for
   * the given session and reviewer. The mapper indexes follow the explicit SELECT list, not the
   * table order. The last three values and the two evaluation objects are null for a parameter
   * that has no answer yet, because of the left join.
   */
  public override fun <T : Any> evalparams(
    sessionNo: Int,
    reviewerId: String,
    userId: String,
    entityId: String,
    entityVersion: Int,
    mapper: (
      id: String,
      type: EvalParamType,
      staticType: FormItemType,
      low: Int?,
      high: Int?,
      mandatory: Boolean,
      allowNA: Boolean,
      maxScore: Int,
      evalParamsOrder: Int,
      options: List<Option>?,
      isScoring: Boolean,
      desc: String?,
      name: String,
      allowComments: Boolean,
      allowRemediations: Boolean,
      guidanceDesc: String?,
      guidanceEnabled: Boolean,
      guidance: Map<String, String>?,
      remediations: List<Remediation>?,
      reviewerEvaluationVo: EvalParamEvaluationVo?,
      draftReviewerEvaluationVo: EvalParamEvaluationVo?,
      reviewerId: String?,
      userId: String?,
      sessionNo: Int?
    ) -> T
  ): Query<T> = EvalparamsQuery(sessionNo, reviewerId, userId, entityId, entityVersion) { cursor ->
    mapper(
      cursor.getString(0)!!,
      database.FormEvalParamsAdapter.typeAdapter.decode(cursor.getString(1)!!),
      database.FormEvalParamsAdapter.staticTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)?.toInt(),
      cursor.getLong(4)?.toInt(),
      cursor.getLong(5)!! == 1L,
      cursor.getLong(6)!! == 1L,
      cursor.getLong(7)!!.toInt(),
      cursor.getLong(8)!!.toInt(),
      cursor.getString(9)?.let { database.FormEvalParamsAdapter.optionsAdapter.decode(it) },
      cursor.getLong(10)!! == 1L,
      cursor.getString(11),
      cursor.getString(12)!!,
      cursor.getLong(13)!! == 1L,
      cursor.getLong(14)!! == 1L,
      cursor.getString(15),
      cursor.getLong(16)!! == 1L,
      cursor.getString(17)?.let { database.FormEvalParamsAdapter.guidanceAdapter.decode(it) },
      cursor.getString(18)?.let { database.FormEvalParamsAdapter.remediationsAdapter.decode(it) },
      cursor.getString(19)?.let { database.FormEvalParmaUserAdapter.reviewerEvaluationVoAdapter.decode(it) },
      cursor.getString(20)?.let { database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.decode(it) },
      cursor.getString(21),
      cursor.getString(22),
      cursor.getLong(23)?.toInt()
    )
  }

  /**
   * Returns PendingEvalParam rows of the two coaching types where userId differs from reviewerId,
   * meaning someone reviews another person. A row with a NULL userId or reviewerId fails the <>
   * test and is left out.
   */
  public override fun <T : Any> pendingReviewerEvalParam(mapper: (
    id: String,
    reviewerEvaluationVo: EvalParamEvaluationVo?,
    entityVersion: Int,
    draftReviewerEvaluationVo: EvalParamEvaluationVo?,
    reviewerId: String,
    userId: String,
    sessionNo: Int,
    entityId: String,
    entityType: EntityType
  ) -> T): Query<T> = Query(537077686, pendingReviewerEvalParam, driver, "EvalParams.sq",
      "pendingReviewerEvalParam", """
      |SELECT * FROM
      |    PendingEvalParam pep
      |WHERE
      |    pep.userId <> pep.reviewerId
      |AND pep.entityType IN ('ONE_TO_ONE_COACHING','PERFORMANCE_EVALUATION_COACHING')
      """.trimMargin(), { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)?.let { database.FormEvalParmaUserAdapter.reviewerEvaluationVoAdapter.decode(it) },
      cursor.getLong(2)!!.toInt(),
      cursor.getString(3)?.let { database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.decode(it) },
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!.toInt(),
      cursor.getString(7)!!,
      database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(8)!!)
    )
  })

  /**
   * Returns PendingEvalParam rows where the user is their own reviewer, with no entity-type
   * filter. In SQLite, == is the same as =.
   */
  public override fun <T : Any> pendingSelfReviewEvalParam(mapper: (
    id: String,
    reviewerEvaluationVo: EvalParamEvaluationVo?,
    entityVersion: Int,
    draftReviewerEvaluationVo: EvalParamEvaluationVo?,
    reviewerId: String,
    userId: String,
    sessionNo: Int,
    entityId: String,
    entityType: EntityType
  ) -> T): Query<T> = Query(790454359, pendingSelfReviewEvalParam, driver, "EvalParams.sq",
      "pendingSelfReviewEvalParam", """
      |SELECT * FROM
      |    PendingEvalParam pep
      |WHERE pep.userId == pep.reviewerId
      """.trimMargin(), { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)?.let { database.FormEvalParmaUserAdapter.reviewerEvaluationVoAdapter.decode(it) },
      cursor.getLong(2)!!.toInt(),
      cursor.getString(3)?.let { database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.decode(it) },
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!.toInt(),
      cursor.getString(7)!!,
      database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(8)!!)
    )
  })

  /**
   * Differs from pendingSelfReviewEvalParam only in that it keeps ONE_TO_ONE_COACHING rows alone.
   * The two method names differ only in the case of one letter, so pick between them by filter,
   * not by name.
   */
  public override fun <T : Any> pendingSelfreviewEvalParam(mapper: (
    id: String,
    reviewerEvaluationVo: EvalParamEvaluationVo?,
    entityVersion: Int,
    draftReviewerEvaluationVo: EvalParamEvaluationVo?,
    reviewerId: String,
    userId: String,
    sessionNo: Int,
    entityId: String,
    entityType: EntityType
  ) -> T): Query<T> = Query(1787471991, pendingSelfreviewEvalParam, driver, "EvalParams.sq",
      "pendingSelfreviewEvalParam", """
      |SELECT *
      |FROM
      |    PendingEvalParam pep
      |WHERE
      |    pep.userId == pep.reviewerId
      |AND pep.entityType IN ('ONE_TO_ONE_COACHING')
      """.trimMargin(), { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)?.let { database.FormEvalParmaUserAdapter.reviewerEvaluationVoAdapter.decode(it) },
      cursor.getLong(2)!!.toInt(),
      cursor.getString(3)?.let { database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.decode(it) },
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!.toInt(),
      cursor.getString(7)!!,
      database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(8)!!)
    )
  })

  /**
   * Returns the answers a user gave in the session that ReviewerSummary records as that reviewer's
   * last completed one. The first 14 values are the FormEvalParmaUser columns. The next ten come
   * from ReviewerSummary, with underscores added to names that repeat. closedOn and
   * lastCompletedSessionNo may be null. entityState is decoded by ReviewerSummaryAdapter.
   */
  public override fun <T : Any> prevCompletedSessionEvalParamsUserData(
    userId: String,
    entityId: String,
    reviewerId: String,
    mapper: (
      id: String,
      userId: String,
      entityId: String,
      reviewerId: String,
      sessionNo: Int,
      entityVersion: Int,
      type: String,
      score: Int?,
      maxScore: Int?,
      reviewerEvaluationVo: EvalParamEvaluationVo?,
      draftReviewerEvaluationVo: EvalParamEvaluationVo?,
      isDirty: Boolean,
      syncedAt: Long,
      updatedAt: Long,
      userId_: String,
      entityId_: String,
      reviewerId_: String,
      sessionNo_: Int,
      entityVersion_: Int,
      entityState: EntityState,
      closingCriteriaSessionCount: Int,
      closedOn: Long?,
      lastCompletedSessionNo: Int?,
      reviewerIndex: Int
    ) -> T
  ): Query<T> = PrevCompletedSessionEvalParamsUserDataQuery(userId, entityId, reviewerId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!.toInt(),
      cursor.getLong(5)!!.toInt(),
      cursor.getString(6)!!,
      cursor.getLong(7)?.toInt(),
      cursor.getLong(8)?.toInt(),
      cursor.getString(9)?.let { database.FormEvalParmaUserAdapter.reviewerEvaluationVoAdapter.decode(it) },
      cursor.getString(10)?.let { database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.decode(it) },
      cursor.getLong(11)!! == 1L,
      cursor.getLong(12)!!,
      cursor.getLong(13)!!,
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      cursor.getString(16)!!,
      cursor.getLong(17)!!.toInt(),
      cursor.getLong(18)!!.toInt(),
      database.ReviewerSummaryAdapter.entityStateAdapter.decode(cursor.getString(19)!!),
      cursor.getLong(20)!!.toInt(),
      cursor.getLong(21),
      cursor.getLong(22)?.toInt(),
      cursor.getLong(23)!!.toInt()
    )
  }

  /**
   * Stores or overwrites a form parameter definition. Afterwards it refreshes only the two queries
   * that read FormEvalParams.
   */
  public override fun insert(FormEvalParams: FormEvalParams): Unit {
    // INSERT OR REPLACE removes any row that conflicts with this one under the table's constraints
    // and then inserts the new row. Because no column list is given, the 25 values must follow the
    // table's column order.
    driver.execute(2111033530, """INSERT OR REPLACE INTO FormEvalParams VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        25) {
      bindString(1, FormEvalParams.id)
      bindLong(2, FormEvalParams.entityVersion.toLong())
      // The enum is stored as the text that typeAdapter produces. evalParam and evalparams decode
      // it with the same adapter, so encoding and decoding must agree.
      bindString(3, database.FormEvalParamsAdapter.typeAdapter.encode(FormEvalParams.type))
      // A null low or high binds SQL NULL. It is read back as a null Int.
      bindLong(4, FormEvalParams.low?.toLong())
      bindLong(5, FormEvalParams.high?.toLong())
      bindString(6, FormEvalParams.entityId)
      // Booleans are stored as 1 or 0. Readers compare with 1L, so true round-trips as 1 and false
      // as 0.
      bindLong(7, if (FormEvalParams.mandatory) 1L else 0L)
      bindLong(8, if (FormEvalParams.allowNA) 1L else 0L)
      bindLong(9, FormEvalParams.maxScore.toLong())
      bindString(10, FormEvalParams.parentId)
      bindLong(11, FormEvalParams.evalParamsOrder.toLong())
      // A null options list stores NULL, not an empty encoded list. Readers then skip the adapter
      // and return null.
      bindString(12, FormEvalParams.options?.let { database.FormEvalParamsAdapter.optionsAdapter.encode(it) })
      bindLong(13, if (FormEvalParams.isScoring) 1L else 0L)
      bindString(14, database.FormEvalParamsAdapter.staticTypeAdapter.encode(FormEvalParams.staticType))
      bindLong(15, FormEvalParams.staticVersion?.toLong())
      bindString(16, FormEvalParams.staticId)
      bindString(17, FormEvalParams.name)
      bindString(18, FormEvalParams.desc)
      bindLong(19, if (FormEvalParams.allowRemediations) 1L else 0L)
      bindLong(20, if (FormEvalParams.allowComments) 1L else 0L)
      bindLong(21, if (FormEvalParams.guidanceEnabled) 1L else 0L)
      bindString(22, FormEvalParams.guidanceDesc)
      bindString(23, FormEvalParams.keywords?.let { database.FormEvalParamsAdapter.keywordsAdapter.encode(it) })
      bindString(24, FormEvalParams.guidance?.let { database.FormEvalParamsAdapter.guidanceAdapter.encode(it) })
      bindString(25, FormEvalParams.remediations?.let { database.FormEvalParamsAdapter.remediationsAdapter.encode(it) })
    }
    // insert refreshes only evalparams and evalParam, because they are the only queries here that
    // read FormEvalParams.
    notifyQueries(2111033530) {
      database.evalParamsQueries.evalparams + database.evalParamsQueries.evalParam
    }
  }

  /**
   * Stores or overwrites a user's answer row for one parameter. It then refreshes every query that
   * reads answer data.
   */
  public override fun insertUserData(FormEvalParmaUser: FormEvalParmaUser): Unit {
    // Same positional rule as insert: the 14 values follow FormEvalParmaUser's column order, and a
    // conflicting row is replaced.
    driver.execute(1118653679, """INSERT OR REPLACE INTO FormEvalParmaUser VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        14) {
      bindString(1, FormEvalParmaUser.id)
      bindString(2, FormEvalParmaUser.userId)
      bindString(3, FormEvalParmaUser.entityId)
      bindString(4, FormEvalParmaUser.reviewerId)
      bindLong(5, FormEvalParmaUser.sessionNo.toLong())
      bindLong(6, FormEvalParmaUser.entityVersion.toLong())
      // type is stored as the raw String, without an adapter, unlike the enum type column in
      // FormEvalParams.
      bindString(7, FormEvalParmaUser.type)
      bindLong(8, FormEvalParmaUser.score?.toLong())
      bindLong(9, FormEvalParmaUser.maxScore?.toLong())
      // Each evaluation object is encoded by its own adapter. A null object stores NULL.
      bindString(10, FormEvalParmaUser.reviewerEvaluationVo?.let { database.FormEvalParmaUserAdapter.reviewerEvaluationVoAdapter.encode(it) })
      bindString(11, FormEvalParmaUser.draftReviewerEvaluationVo?.let { database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.encode(it) })
      bindLong(12, if (FormEvalParmaUser.isDirty) 1L else 0L)
      bindLong(13, FormEvalParmaUser.syncedAt)
      bindLong(14, FormEvalParmaUser.updatedAt)
    }
    // Notifies eleven lists, which is all of them except evalParam, because that query does not
    // read answer data.
    notifyQueries(1118653679) {
      database.evalParamsQueries.evalParamsUserDataList + database.evalParamsQueries.evalparams +
          database.evalParamsQueries.evalParamsUserData + database.evalParamsQueries.allDirtyEvalParam +
          database.evalParamsQueries.dirtyEvalparams + database.evalParamsQueries.allPendingReviewerEvalParam +
          database.evalParamsQueries.evalParamUserData +
          database.evalParamsQueries.prevCompletedSessionEvalParamsUserData +
          database.evalParamsQueries.pendingReviewerEvalParam + database.evalParamsQueries.pendingSelfReviewEvalParam +
          database.evalParamsQueries.pendingSelfreviewEvalParam
    }
  }

  /**
   * Marks every answer row for one user, entity, reviewer, session and version as synced. It
   * clears isDirty and overwrites the draft with the stored reviewerEvaluationVo.
   */
  public override fun markAsUnDirty(
    userId: String,
    entityId: String,
    reviewerId: String,
    sessionNo: Int,
    entityVersion: Int
  ): Unit {
    // For example, a row holding reviewerEvaluationVo A, draft B and isDirty 1 ends with draft A
    // and isDirty 0. If reviewerEvaluationVo is NULL, the draft becomes NULL too. updatedAt and
    // syncedAt are left unchanged.
    driver.execute(1322482361, """
        |UPDATE FormEvalParmaUser SET
        |isDirty= 0,
        |draftReviewerEvaluationVo = reviewerEvaluationVo
        |WHERE userId=? AND entityId=? AND reviewerId=? AND sessionNo=? AND entityVersion=?
        """.trimMargin(), 5) {
      // The bindings follow the order of the WHERE placeholders: userId, entityId, reviewerId,
      // sessionNo and entityVersion.
      bindString(1, userId)
      bindString(2, entityId)
      bindString(3, reviewerId)
      bindLong(4, sessionNo.toLong())
      bindLong(5, entityVersion.toLong())
    }
    // Clearing isDirty changes the results of allDirtyEvalParam and of the pending queries, so the
    // same eleven lists as insertUserData are refreshed.
    notifyQueries(1322482361) {
      database.evalParamsQueries.evalParamsUserDataList + database.evalParamsQueries.evalparams +
          database.evalParamsQueries.evalParamsUserData + database.evalParamsQueries.allDirtyEvalParam +
          database.evalParamsQueries.dirtyEvalparams + database.evalParamsQueries.allPendingReviewerEvalParam +
          database.evalParamsQueries.evalParamUserData +
          database.evalParamsQueries.prevCompletedSessionEvalParamsUserData +
          database.evalParamsQueries.pendingReviewerEvalParam + database.evalParamsQueries.pendingSelfReviewEvalParam +
          database.evalParamsQueries.pendingSelfreviewEvalParam
    }
  }

  /**
   * Saves a draft evaluation for one answer row and sets isDirty and updatedAt.
   * reviewerEvaluationVo is left untouched. If no row matches the key, the UPDATE changes nothing
   * and raises no error, so the row must already exist through insertUserData.
   */
  public override fun saveEvaluationVo(
    draftReviewerEvaluationVo: EvalParamEvaluationVo?,
    isDirty: Boolean,
    updatedAt: Long,
    id: String,
    userId: String,
    entityId: String,
    reviewerId: String,
    sessionNo: Int
  ): Unit {
    // Placeholders 1 to 3 belong to SET and 4 to 8 to WHERE. The match does not include
    // entityVersion, so it updates every version's row for that id and key.
    driver.execute(-1275644429, """
        |UPDATE FormEvalParmaUser
        |SET
        |    draftReviewerEvaluationVo = ?,
        |    isDirty=?,
        |    updatedAt=?
        |WHERE
        |    id =?
        |AND userId=?
        |AND entityId=?
        |AND reviewerId=?
        |AND sessionNo=?
        """.trimMargin(), 8) {
      // A null draft binds NULL, which clears any draft already stored.
      bindString(1,
          draftReviewerEvaluationVo?.let { database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.encode(it) })
      bindLong(2, if (isDirty) 1L else 0L)
      bindLong(3, updatedAt)
      bindString(4, id)
      bindString(5, userId)
      bindString(6, entityId)
      bindString(7, reviewerId)
      bindLong(8, sessionNo.toLong())
    }
    // The same eleven lists are refreshed, because the draft and the dirty flag feed the answer,
    // dirty and pending queries.
    notifyQueries(-1275644429) {
      database.evalParamsQueries.evalParamsUserDataList + database.evalParamsQueries.evalparams +
          database.evalParamsQueries.evalParamsUserData + database.evalParamsQueries.allDirtyEvalParam +
          database.evalParamsQueries.dirtyEvalparams + database.evalParamsQueries.allPendingReviewerEvalParam +
          database.evalParamsQueries.evalParamUserData +
          database.evalParamsQueries.prevCompletedSessionEvalParamsUserData +
          database.evalParamsQueries.pendingReviewerEvalParam + database.evalParamsQueries.pendingSelfReviewEvalParam +
          database.evalParamsQueries.pendingSelfreviewEvalParam
    }
  }

  /**
   * This and the following overloads pass a row-class constructor as the mapper. Each constructor
   * must take its parameters in the same order as the mapper lambda, because values are passed by
   * position.
   */
  public override fun allDirtyEvalParam(): Query<FormEvalParmaUser> =
      allDirtyEvalParam(::FormEvalParmaUser)

  public override fun allPendingReviewerEvalParam(): Query<PendingEvalParam> =
      allPendingReviewerEvalParam(::PendingEvalParam)

  /**
   * Returns PendingEvalParam rows, matching the layout that the generic dirtyEvalparams reads.
   */
  public override fun dirtyEvalparams(
    entityId: String,
    entityVersion: Int,
    sessionNo: Int,
    reviewerId: String,
    userId: String
  ): Query<PendingEvalParam> =
      dirtyEvalparams(entityId, entityVersion, sessionNo, reviewerId, userId, ::PendingEvalParam)

  public override fun evalParam(id: String, entityVersion: Int): Query<FormEvalParams> =
      evalParam(id, entityVersion, ::FormEvalParams)

  public override fun evalParamUserData(
    id: String,
    userId: String,
    entityId: String,
    reviewerId: String,
    sessionNo: Int
  ): Query<FormEvalParmaUser> =
      evalParamUserData(id, userId, entityId, reviewerId, sessionNo, ::FormEvalParmaUser)

  public override fun evalParamsUserData(
    id: Collection<String>,
    userId: String,
    entityId: String,
    reviewerId: String,
    sessionNo: Int
  ): Query<FormEvalParmaUser> =
      evalParamsUserData(id, userId, entityId, reviewerId, sessionNo, ::FormEvalParmaUser)

  public override fun evalParamsUserDataList(
    userId: String,
    entityId: String,
    reviewerId: String,
    sessionNo: Int
  ): Query<FormEvalParmaUser> =
      evalParamsUserDataList(userId, entityId, reviewerId, sessionNo, ::FormEvalParmaUser)

  /**
   * Evalparams is built from the SELECT-list order: definition columns first, then the five answer
   * columns.
   */
  public override fun evalparams(
    sessionNo: Int,
    reviewerId: String,
    userId: String,
    entityId: String,
    entityVersion: Int
  ): Query<Evalparams> = evalparams(sessionNo, reviewerId, userId, entityId, entityVersion, ::Evalparams)

  public override fun pendingReviewerEvalParam(): Query<PendingEvalParam> =
      pendingReviewerEvalParam(::PendingEvalParam)

  public override fun pendingSelfReviewEvalParam(): Query<PendingEvalParam> =
      pendingSelfReviewEvalParam(::PendingEvalParam)

  public override fun pendingSelfreviewEvalParam(): Query<PendingEvalParam> =
      pendingSelfreviewEvalParam(::PendingEvalParam)

  /**
   * PrevCompletedSessionEvalParamsUserData receives all 24 joined columns, including the
   * duplicated key columns with underscores.
   */
  public override fun prevCompletedSessionEvalParamsUserData(
    userId: String,
    entityId: String,
    reviewerId: String
  ): Query<PrevCompletedSessionEvalParamsUserData> =
      prevCompletedSessionEvalParamsUserData(userId, entityId, reviewerId, ::PrevCompletedSessionEvalParamsUserData)

  /**
   * Being an inner class gives it access to the outer driver and to the listener list it registers
   * with. The constructor arguments are kept, so every execute call re-binds the same values.
   */
  private inner class EvalParamsUserDataListQuery<out T : Any>(
    public val userId: String,
    public val entityId: String,
    public val reviewerId: String,
    public val sessionNo: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(evalParamsUserDataList, mapper) {
    // Four placeholders bound in WHERE order, with no entityVersion filter.
    public override fun execute(): SqlCursor = driver.executeQuery(-1230789962, """
    |SELECT * FROM FormEvalParmaUser WHERE userId=? AND entityId=? AND reviewerId=? AND sessionNo=?
    """.trimMargin(), 4) {
      bindString(1, userId)
      bindString(2, entityId)
      bindString(3, reviewerId)
      bindLong(4, sessionNo.toLong())
    }

    // This label, the source file name plus the query name, is what the Query shows when converted
    // to a string.
    public override fun toString(): String = "EvalParams.sq:evalParamsUserDataList"
  }

  private inner class PrevCompletedSessionEvalParamsUserDataQuery<out T : Any>(
    public val userId: String,
    public val entityId: String,
    public val reviewerId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(prevCompletedSessionEvalParamsUserData, mapper) {
    /**
     * Rows join only where the answer's sessionNo equals ReviewerSummary.lastCompletedSessionNo
     * for the same user, entity and reviewer. If lastCompletedSessionNo is NULL, the comparison is
     * never true, so no rows come back. For example, lastCompletedSessionNo 4 returns the session
     * 4 answers.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(89082422,
        """
    |SELECT * FROM FormEvalParmaUser epu
    |INNER JOIN
    |ReviewerSummary rsum
    |ON
    |epu.sessionNo == rsum.lastCompletedSessionNo AND epu.userId=rsum.userId AND epu.entityId=rsum.entityId AND epu.reviewerId=rsum.reviewerId
    |WHERE rsum.userId=? AND rsum.entityId=? AND rsum.reviewerId=?
    """.trimMargin(), 3) {
      // The filters are bound on ReviewerSummary's columns. Because of the join, these equal the
      // answer row's columns.
      bindString(1, userId)
      bindString(2, entityId)
      bindString(3, reviewerId)
    }

    public override fun toString(): String = "EvalParams.sq:prevCompletedSessionEvalParamsUserData"
  }

  private inner class DirtyEvalparamsQuery<out T : Any>(
    public val entityId: String,
    public val entityVersion: Int,
    public val sessionNo: Int,
    public val reviewerId: String,
    public val userId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(dirtyEvalparams, mapper) {
    /**
     * For example, entityId E, version 2, session 3, reviewer R and user U returns the
     * PendingEvalParam rows of E version 2 whose sessionNo is 3 or NULL, whose reviewerId is R or
     * NULL, and whose userId is U or NULL.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-444053069,
        """
    |SELECT *
    |FROM
    |    PendingEvalParam pep
    |WHERE pep.entityId =? AND pep.entityVersion= ?
    |AND (pep.sessionNo IS NULL OR pep.sessionNo =?)
    |AND (pep.reviewerId IS NULL OR pep.reviewerId =?)
    |AND (pep.userId IS NULL OR pep.userId =?)
    """.trimMargin(), 5) {
      bindString(1, entityId)
      bindLong(2, entityVersion.toLong())
      // The method's parameters are ordered entityId, entityVersion, sessionNo, reviewerId and
      // userId. The bindings follow the SQL placeholders, which happen to use that same order.
      bindLong(3, sessionNo.toLong())
      bindString(4, reviewerId)
      bindString(5, userId)
    }

    public override fun toString(): String = "EvalParams.sq:dirtyEvalparams"
  }

  private inner class EvalParamsUserDataQuery<out T : Any>(
    public val id: Collection<String>,
    public val userId: String,
    public val entityId: String,
    public val reviewerId: String,
    public val sessionNo: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(evalParamsUserData, mapper) {
    /**
     * Builds the statement at each execution from the current size of id. Because the text varies,
     * the identifier passed to the driver is null instead of a fixed number.
     */
    public override fun execute(): SqlCursor {
      // createArguments produces the parenthesised placeholder list for id.size values. For three
      // ids this is (?, ?, ?).
      val idIndexes = createArguments(count = id.size)
      // One placeholder per id, followed by the four fixed parameters.
      return driver.executeQuery(null,
          """
      |SELECT * FROM FormEvalParmaUser WHERE id IN $idIndexes AND userId=? AND entityId=? AND reviewerId=? AND sessionNo=?
      """.trimMargin(), id.size + 4) {
        // The ids occupy positions 1 to n in iteration order. With three ids, userId goes to 4,
        // entityId to 5, reviewerId to 6 and sessionNo to 7, as computed below.
        id.forEachIndexed { index, id_ ->
          bindString(1 + index, id_)
        }
        bindString(1 + id.size, userId)
        bindString(2 + id.size, entityId)
        bindString(3 + id.size, reviewerId)
        bindLong(4 + id.size, sessionNo.toLong())
      }
    }

    public override fun toString(): String = "EvalParams.sq:evalParamsUserData"
  }

  private inner class EvalParamUserDataQuery<out T : Any>(
    public val id: String,
    public val userId: String,
    public val entityId: String,
    public val reviewerId: String,
    public val sessionNo: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(evalParamUserData, mapper) {
    /**
     * A single id plus the four key columns. entityVersion is not filtered, so several versions of
     * the same id can be returned.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-160414235, """
    |SELECT * FROM FormEvalParmaUser WHERE id =? AND userId=? AND entityId=? AND reviewerId=? AND sessionNo=?
    """.trimMargin(), 5) {
      bindString(1, id)
      bindString(2, userId)
      bindString(3, entityId)
      bindString(4, reviewerId)
      bindLong(5, sessionNo.toLong())
    }

    public override fun toString(): String = "EvalParams.sq:evalParamUserData"
  }

  private inner class EvalParamQuery<out T : Any>(
    public val id: String,
    public val entityVersion: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(evalParam, mapper) {
    /**
     * id and entityVersion together select one definition version. Other versions of the same id
     * are ignored.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-335405136, """
    |SELECT * FROM FormEvalParams WHERE id =? AND entityVersion =?
    """.trimMargin(), 2) {
      bindString(1, id)
      bindLong(2, entityVersion.toLong())
    }

    public override fun toString(): String = "EvalParams.sq:evalParam"
  }

  private inner class EvalparamsQuery<out T : Any>(
    public val sessionNo: Int,
    public val reviewerId: String,
    public val userId: String,
    public val entityId: String,
    public val entityVersion: Int,
    mapper: (SqlCursor) -> T
  ) : Query<T>(evalparams, mapper) {
    /**
     * The join conditions sit in ON rather than WHERE, so every definition of the entity version
     * is kept even without an answer. Moving them into WHERE would drop unanswered parameters. The
     * explicit column list fixes the indexes that evalparams reads.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-891491677,
        """
    |SELECT
    |ep.id,
    |ep.type,
    |ep.staticType,
    |ep.low,
    |ep.high,
    |ep.mandatory,
    |ep.allowNA,
    |ep.maxScore,
    |ep.evalParamsOrder,
    |ep.options,
    |ep.isScoring,
    |ep.desc,
    |ep.name,
    |ep.allowComments,
    |ep.allowRemediations,
    |ep.guidanceDesc,
    |ep.guidanceEnabled,
    |ep.guidance,
    |ep.remediations,
    |epu.reviewerEvaluationVo,
    |epu.draftReviewerEvaluationVo,
    |epu.reviewerId,
    |epu.userId,
    |epu.sessionNo
    |FROM FormEvalParams ep
    |LEFT JOIN FormEvalParmaUser epu ON (epu.id = ep.id
    |AND epu.sessionNo =?
    |AND epu.reviewerId =?
    |AND epu.userId =?)
    |WHERE ep.entityId =? AND ep.entityVersion= ?
    """.trimMargin(), 5) {
      // Positions 1 to 3 fill the ON clause and 4 to 5 fill the WHERE clause, which differs from
      // the method's parameter order for entityId and entityVersion.
      bindLong(1, sessionNo.toLong())
      bindString(2, reviewerId)
      bindString(3, userId)
      bindString(4, entityId)
      bindLong(5, entityVersion.toLong())
    }

    public override fun toString(): String = "EvalParams.sq:evalparams"
  }
}
