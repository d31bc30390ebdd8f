/*
 * Declares the SQLDelight query contract for evaluation parameters. It covers form-level
 * definitions (FormEvalParams) and per-user, per-reviewer, per-session answer records
 * (FormEvalParmaUser), along with joined read shapes for sessions and sync. Every read comes as a
 * pair of overloads: one returns a ready-made row type, and a generic one hands each column to a
 * caller-supplied mapper. The writes are insert, insertUserData, saveEvaluationVo and
 * markAsUnDirty. Because the interface extends Transacter, a caller can group several of these
 * writes in one transaction block so they commit or roll back together.
 */
package com.caltavik.felix.database.entity.form.evalparams

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enity.form.FormItemType
import com.caltavik.felix.beans.enity.form.Option
import com.caltavik.felix.beans.enity.form.Remediation
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.EvalParamType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter
import kotlin.jvm.functions.FunctionN

/**
 * Calls made inside transaction { } from Transacter share one database transaction, so group
 * related inserts or saves there when they must not be split.
 */
interface EvalParamsQueries: Transacter {
    fun insert(formEvalParams: FormEvalParams)

    /**
     * Keyed by both id and entityVersion, so the caller must know which version of the definition
     * it wants.
     */
    fun evalParam(id: String, entityVersion: Int): Query<FormEvalParams>

    /**
     * Rows are produced only when the returned Query is executed, and the mapper is then called
     * once per row with the columns in exactly this order. Adding or reordering columns changes
     * this signature and every lambda passed to it.
     */
    fun <T : Any> evalParam(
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
  ): Query<T>

    fun insertUserData(formEvalParmaUser: FormEvalParmaUser)

    /**
     * The draft may be passed as null. The last five arguments are the same id, userId, entityId,
     * reviewerId and sessionNo that evalParamUserData takes, so a record read through that query
     * can be written back with the same values.
     */
    fun saveEvaluationVo(
    draftReviewerEvaluationVo: EvalParamEvaluationVo?,
    isDirty: Boolean,
    updatedAt: Long,
    id: String,
    userId: String,
    entityId: String,
    reviewerId: String,
    sessionNo: Int
  ): Unit

    /**
     * In the returned Evalparams, the definition fields are non-null where declared, but the
     * evaluation objects, reviewerId, userId and sessionNo may be null. Callers must handle a row
     * that carries a parameter with no answer for this reviewer and session.
     */
    fun evalparams(
    sessionNo: Int,
    reviewerId: String,
    userId: String,
    entityId: String,
    entityVersion: Int
  ): Query<Evalparams>

    fun <T : Any> evalparams(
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
  ): Query<T>

    /**
     * Batch form of evalParamUserData that matches any id in the collection rather than a single
     * one.
     */
    fun evalParamsUserData(
    id: Collection<String>,
    userId: String,
    entityId: String,
    reviewerId: String,
    sessionNo: Int
  ): Query<FormEvalParmaUser>

    /**
     * Here type arrives as a plain String rather than EvalParamType, so callers convert it
     * themselves.
     */
    fun <T : Any> evalParamsUserData(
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
  ): Query<T>

    fun evalParamUserData(
    id: String,
    userId: String,
    entityId: String,
    reviewerId: String,
    sessionNo: Int
  ): Query<FormEvalParmaUser>

    fun <T : Any> evalParamUserData(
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
  ): Query<T>

    /**
     * Takes no sessionNo; the session the rows come from is decided by the query, not the caller.
     */
    fun prevCompletedSessionEvalParamsUserData(
    userId: String,
    entityId: String,
    reviewerId: String
  ): Query<PrevCompletedSessionEvalParamsUserData>

    /**
     * The first fourteen parameters mirror FormEvalParmaUser. The parameters ending in an
     * underscore repeat those names and carry their own values next to entityState, closing and
     * last-completed-session data. Reading the wrong one of a same-named pair gives the wrong
     * row's value.
     */
    fun <T : Any> prevCompletedSessionEvalParamsUserData(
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
  ): Query<T>

    /**
     * Returns every record for the user, entity, reviewer and session, with no id filter, unlike
     * evalParamsUserData.
     */
    fun evalParamsUserDataList(
    userId: String,
    entityId: String,
    reviewerId: String,
    sessionNo: Int
  ): Query<FormEvalParmaUser>

    fun <T : Any> evalParamsUserDataList(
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
  ): Query<T>

    /**
     * Has no arguments, so it covers every user, entity, reviewer and session in the table.
     */
    fun allDirtyEvalParam(): Query<FormEvalParmaUser>

    fun <T : Any> allDirtyEvalParam(mapper: (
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
  ) -> T): Query<T>

    /**
     * PendingEvalParam adds entityType and leaves out scores and timestamps, so it cannot stand in
     * for FormEvalParmaUser.
     */
    fun allPendingReviewerEvalParam(): Query<PendingEvalParam>

    fun <T : Any> allPendingReviewerEvalParam(mapper: (
    id: String,
    reviewerEvaluationVo: EvalParamEvaluationVo?,
    entityVersion: Int,
    draftReviewerEvaluationVo: EvalParamEvaluationVo?,
    reviewerId: String,
    userId: String,
    sessionNo: Int,
    entityId: String,
    entityType: EntityType
  ) -> T): Query<T>

    /**
     * Scoped form of the pending/dirty lookup, limited to one entity version, session, reviewer
     * and user.
     */
    fun dirtyEvalparams(
    entityId: String,
    entityVersion: Int,
    sessionNo: Int,
    reviewerId: String,
    userId: String
  ): Query<PendingEvalParam>

    fun <T : Any> dirtyEvalparams(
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
  ): Query<T>

    fun pendingReviewerEvalParam(): Query<PendingEvalParam>

    fun <T : Any> pendingReviewerEvalParam(mapper: (
    id: String,
    reviewerEvaluationVo: EvalParamEvaluationVo?,
    entityVersion: Int,
    draftReviewerEvaluationVo: EvalParamEvaluationVo?,
    reviewerId: String,
    userId: String,
    sessionNo: Int,
    entityId: String,
    entityType: EntityType
  ) -> T): Query<T>

    /**
     * Kotlin treats this and pendingSelfreviewEvalParam as separate members because their names
     * differ only in letter case, so a call must match the exact spelling.
     */
    fun pendingSelfReviewEvalParam(): Query<PendingEvalParam>

    fun <T : Any> pendingSelfReviewEvalParam(mapper: (
    id: String,
    reviewerEvaluationVo: EvalParamEvaluationVo?,
    entityVersion: Int,
    draftReviewerEvaluationVo: EvalParamEvaluationVo?,
    reviewerId: String,
    userId: String,
    sessionNo: Int,
    entityId: String,
    entityType: EntityType
  ) -> T): Query<T>

    fun pendingSelfreviewEvalParam(): Query<PendingEvalParam>

    fun <T : Any> pendingSelfreviewEvalParam(mapper: (
    id: String,
    reviewerEvaluationVo: EvalParamEvaluationVo?,
    entityVersion: Int,
    draftReviewerEvaluationVo: EvalParamEvaluationVo?,
    reviewerId: String,
    userId: String,
    sessionNo: Int,
    entityId: String,
    entityType: EntityType
  ) -> T): Query<T>

    /**
     * userId, sessNo and evalParmaId are all Strings passed by position, and sessNo is a String
     * while sessionNo is an Int. Swapped arguments still compile, so check the order at each call
     * site.
     */
    fun markAsUnDirty(
        userId: String,
        sessNo: String,
        evalParmaId: String,
        formId: Int,
        sessionNo: Int
    )
}
