package com.caltavik.felix.database.entity.form.evalparams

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
 * Extends Transacter, so several inserts and updates here can run atomically inside one
 * transaction block. Each Query can be run again and notifies its listeners when the tables it
 * reads change.
 */
interface EvalParamsQueries: Transacter {
    fun insert(formEvalParams: FormEvalParams)

    fun evalParam(
        id: String,
        sessionNo: Int
    ): Query<FormEvalParams>

    /**
     * FunctionN takes its arguments as a vararg, so the column count and types are checked only at
     * run time, not at compile time.
     */
    fun <T : Any> evalParam(
        id: String,
        sessionNo: Int,
        mapper: FunctionN<T>
    ): Query<T>

    fun insertUserData(formEvalParmaUser: FormEvalParmaUser)

    /**
     * sessionNo (Long) and sessionNo_ (String) are separate bound values of different types. Pass
     * each one as declared, because they are not interchangeable.
     */
    fun saveEvaluationVo(
        evaluationVo: EvalParamEvaluationVo,
        isDirty: Boolean,
        sessionNo: Long,
        evalParamId: String,
        userId: String,
        sessionNo_: String,
        reviewerId: String,
        formId: Int
    )

    fun evalparams(
        formId: Int,
        sessNo: String,
        userId: String,
        reviewerId: String,
        sessionNo_: Int
    ): Query<Evalparams>

    /**
     * The mapper receives columns by position in this order. The last five may be null even though
     * the form fields are not. The overload without a mapper builds Evalparams with the same
     * fields in the same order.
     */
    fun <T : Any> evalparams(
        formId: Int,
        sessNo: String,
        userId: String,
        reviewerId: String,
        sessionNo_: Int,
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
     * Each id in evalParamIds becomes its own bound argument, so the statement text changes with
     * the size of the collection.
     */
    fun evalParamsUserData(
        evalParamIds: Collection<String>,
        userId: String,
        sessionNo: String,
        reviewerId: String,
        sessionNo_: Int
    ): Query<FormEvalParmaUser>

    /**
     * evalParamEvaluationVo and evalParamEvaluationVo_ are two distinct columns of the same type.
     * Only their position tells them apart.
     */
    fun <T : Any> evalParamsUserData(
        evalParamIds: Collection<String>,
        userId: String,
        sessionNo: String,
        reviewerId: String,
        sessionNo_: Int,
        mapper: (
            userId: String,
            sessionNo: String,
            reviewerId: String,
            evalParmaId: String,
            evalParamOrder: Int?,
            score: Int?,
            comment: String?,
            selfScore: Int?,
            criterion: Int?,
            evalParamEvaluationVo: EvalParamEvaluationVo?,
            evalParamEvaluationVo_: EvalParamEvaluationVo?,
            isDirty: Boolean?,
            version: Long?,
            id: Long?
        ) -> T
    ): Query<T>

    fun evalParamUserData(
        userId: String,
        sessionNo: String,
        reviewerId: String,
        evalParmaId: String,
        sessionNo_: Int
    ): Query<FormEvalParmaUser>

    fun <T : Any> evalParamUserData(
        userId: String,
        sessionNo: String,
        reviewerId: String,
        evalParmaId: String,
        sessionNo_: Int,
        mapper: (
            userId: String,
            sessionNo: String,
            reviewerId: String,
            evalParmaId: String,
            evalParamOrder: Int?,
            score: Int?,
            comment: String?,
            selfScore: Int?,
            criterion: Int?,
            evalParamEvaluationVo: EvalParamEvaluationVo?,
            evalParamEvaluationVo_: EvalParamEvaluationVo?,
            isDirty: Boolean?,
            version: Long?,
            id: Long?
        ) -> T
    ): Query<T>

    fun prevCompletedSessionEvalParamsUserData(
        userId: String,
        sessionNo: String,
        reviewerId: String
    ): Query<PrevCompletedSessionEvalParamsUserData>

    fun <T : Any> prevCompletedSessionEvalParamsUserData(
        userId: String,
        sessionNo: String,
        reviewerId: String,
        mapper: FunctionN<T>
    ): Query<T>

    fun evalParamsUserDataList(
        userId: String,
        sessionNo: String,
        reviewerId: String,
        sessionNo_: Int
    ): Query<FormEvalParmaUser>

    fun <T : Any> evalParamsUserDataList(
        userId: String,
        sessionNo: String,
        reviewerId: String,
        sessionNo_: Int,
        mapper: (
            userId: String,
            sessionNo: String,
            reviewerId: String,
            evalParmaId: String,
            evalParamOrder: Int?,
            score: Int?,
            comment: String?,
            selfScore: Int?,
            criterion: Int?,
            evalParamEvaluationVo: EvalParamEvaluationVo?,
            evalParamEvaluationVo_: EvalParamEvaluationVo?,
            isDirty: Boolean?,
            version: Long?,
            id: Long?
        ) -> T
    ): Query<T>

    fun allDirtyEvalParam(): Query<FormEvalParmaUser>

    /**
     * This mapper also backs a FormEvalParmaUser result, but its labels differ from the other
     * mappers (for example, lastScore sits where selfScore does there). The labels are not
     * matched. Only position and type count.
     */
    fun <T : Any> allDirtyEvalParam(mapper: (
        userId: String,
        sessionId: String,
        reviewerId: String,
        evalParamId: String,
        sessionNo: Int?,
        evalParamOrder: Int?,
        comment: String?,
        lastScore: Int?,
        score: Int?,
        evaluationlov: EvalParamEvaluationVo?,
        draftEval: EvalParamEvaluationVo?,
        isexpand: Boolean?,
        version: Long?,
        id: Long?
    ) -> T): Query<T>

    fun allPendingReviewerEvalParam(): Query<PendingEvalParam>

    fun <T : Any> allPendingReviewerEvalParam(mapper: (
        reviewerId: String,
        reviewerEvaluationVo: EvalParamEvaluationVo?,
        sessionNo: Int?,
        draftReviewerEvaluationVo: EvalParamEvaluationVo?,
        userId: String?,
        id: String?,
        formId: Int,
        user_name: String?,
        user_group: EntityType?
    ) -> T): Query<T>

    /**
     * Here evalParmaId is an Int and sessNo an Int, while sessionNo_ is a String. These types
     * differ from the other queries, so callers must convert values before binding.
     */
    fun dirtyEvalparams(
        userId: String,
        sessNo: Int,
        evalParmaId: Int,
        sessionNo_: String,
        reviewerId: String
    ): Query<PendingEvalParam>

    fun <T : Any> dirtyEvalparams(
        userId: String,
        sessNo: Int,
        evalParmaId: Int,
        sessionNo_: String,
        reviewerId: String,
        mapper: (
            reviewerId: String,
            reviewerEvaluationVo: EvalParamEvaluationVo?,
            sessionNo: Int?,
            draftReviewerEvaluationVo: EvalParamEvaluationVo?,
            userId: String?,
            id: String?,
            formId: Int,
            user_name: String?,
            user_group: EntityType?
        ) -> T
    ): Query<T>

    fun pendingReviewerEvalParam(): Query<PendingEvalParam>

    fun <T : Any> pendingReviewerEvalParam(mapper: (
        reviewerId: String,
        reviewerEvaluationVo: EvalParamEvaluationVo?,
        sessionNo: Int?,
        draftReviewerEvaluationVo: EvalParamEvaluationVo?,
        userId: String?,
        id: String?,
        formId: Int,
        user_name: String?,
        user_group: EntityType?
    ) -> T): Query<T>

    /**
     * This name differs from pendingSelfreviewEvalParam only in letter case, and the two are
     * separate queries.
     */
    fun pendingSelfReviewEvalParam(): Query<PendingEvalParam>

    fun <T : Any> pendingSelfReviewEvalParam(mapper: (
        reviewerId: String,
        reviewerEvaluationVo: EvalParamEvaluationVo?,
        sessionNo: Int?,
        draftReviewerEvaluationVo: EvalParamEvaluationVo?,
        userId: String?,
        id: String?,
        formId: Int,
        user_name: String?,
        user_group: EntityType?
    ) -> T): Query<T>

    fun pendingSelfreviewEvalParam(): Query<PendingEvalParam>

    fun <T : Any> pendingSelfreviewEvalParam(mapper: (
        reviewerId: String,
        reviewerEvaluationVo: EvalParamEvaluationVo?,
        sessionNo: Int?,
        draftReviewerEvaluationVo: EvalParamEvaluationVo?,
        userId: String?,
        id: String?,
        formId: Int,
        user_name: String?,
        user_group: EntityType?
    ) -> T): Query<T>

    /**
     * Returns nothing, so the caller cannot tell whether any row matched. sessNo is bound as a
     * String and sessionNo as an Int.
     */
    fun markAsUnDirty(
        userId: String,
        sessNo: String,
        evalParmaId: String,
        formId: Int,
        sessionNo: Int
    )
}
