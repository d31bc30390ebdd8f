/*
 * Builds an Evalparams from 24 decoded column values, passing each straight to the constructor by
 * position with no checks or conversions. Its parameter list matches, type for type, the mapper
 * that EvalParamsCursorMapper calls. The two stay correct only while the query's column order,
 * this list and the Evalparams constructor all agree.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enity.form.FormItemType
import com.caltavik.felix.beans.enity.form.Option
import com.caltavik.felix.beans.enity.form.Remediation
import com.caltavik.felix.beans.enums.EvalParamType
import com.caltavik.felix.database.entity.form.evalparams.Evalparams

/**
 * Declared as an object with operator invoke, so it is called like a function and can be passed as
 * a reference to its invoke. Swapping two same-typed arguments, such as name and id, would still
 * compile.
 */
private object EvalParamsRowMapper {
    // Builds an Evalparams row from the 24 selected columns, in column order.
    operator fun invoke(
        id: String,
        type: EvalParamType,
        staticType: FormItemType,
        lowerLimit: Int?,
        upperLimit: Int?,
        isMandatory: Boolean,
        isNa: Boolean,
        maxScore: Int,
        order: Int,
        options: List<Option>?,
        isScoring: Boolean,
        section: String?,
        name: String,
        allowRemediation: Boolean,
        allowComments: Boolean,
        desc: String?,
        guidanceEnabled: Boolean,
        guidance: Map<String, String>?,
        remediations: List<Remediation>?,
        reviewerEvaluation: EvalParamEvaluationVo?,
        draftReviewerEvaluation: EvalParamEvaluationVo?,
        reviewerId: String?,
        parentId: String?,
        staticVersion: Int?
    ): Evalparams = Evalparams(
            id,
            type,
            staticType,
            lowerLimit,
            upperLimit,
            isMandatory,
            isNa,
            maxScore,
            order,
            options,
            isScoring,
            section,
            name,
            allowRemediation,
            allowComments,
            desc,
            guidanceEnabled,
            guidance,
            remediations,
            reviewerEvaluation,
            draftReviewerEvaluation,
            reviewerId,
            parentId,
            staticVersion,
    )
}
