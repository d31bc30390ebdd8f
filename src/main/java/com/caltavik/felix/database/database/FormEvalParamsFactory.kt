/*
 * Builds FormEvalParams objects from the 25 values of an eval-parameter row, either through a
 * typed invoke whose parameters mirror EvalParamCursorMapper's mapper type or through the untyped
 * FunctionN entry point. The untyped path checks the count, casts each slot and delegates to the
 * typed one, so both paths build the same object.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enity.form.FormItemType
import com.caltavik.felix.beans.enity.form.Option
import com.caltavik.felix.beans.enity.form.Remediation
import com.caltavik.felix.beans.enums.EvalParamType
import com.caltavik.felix.database.entity.form.evalparams.FormEvalParams
import kotlin.jvm.functions.FunctionN

internal object FormEvalParamsFactory :
    FunctionN<FormEvalParams> {
    /**
     * Reports 25 so that callers using the FunctionN contract know how many arguments
     * invoke(vararg) expects.
     */
    override val arity: Int
        get() = 25

    operator fun invoke(
        id_: String,
        order: Int,
        type: EvalParamType,
        min: Int?,
        max: Int?,
        entityId: String,
        isMandatory: Boolean,
        isEnabled: Boolean,
        sequence: Int,
        label: String?,
        count: Int,
        options: List<Option>?,
        hasOptions: Boolean,
        staticType: FormItemType,
        weight: Int?,
        description: String?,
        name: String,
        placeholder: String?,
        isReadOnly: Boolean,
        isDraft: Boolean,
        isShared: Boolean,
        guidance: String?,
        keywords: List<String>?,
        guidanceMap: Map<String, String>?,
        remediations: List<Remediation>?
    ): FormEvalParams = FormEvalParams(
        id_, order, type, min, max, entityId, isMandatory, isEnabled, sequence, label, count,
            options, hasOptions, staticType, weight, description, name, placeholder, isReadOnly,
            isDraft, isShared, guidance, keywords, guidanceMap, remediations)

    override fun invoke(vararg arguments: Any?): FormEvalParams {
        // Passing fewer or more than 25 values throws IllegalArgumentException before any cast
        // runs.
        require(arguments.size == 25) { "Expected 25 arguments" }
        // Slots 1, 8 and 10 accept any Number, so a Long 3L becomes 3, while slots 3, 4 and 14
        // must hold an Int or null and throw ClassCastException for a Long. The list and map casts
        // are unchecked, so their element types are not verified here.
        return invoke(
            arguments[0] as String,
            (arguments[1] as Number).toInt(),
            arguments[2] as EvalParamType,
            arguments[3] as Int?,
            arguments[4] as Int?,
            arguments[5] as String,
            arguments[6] as Boolean,
            arguments[7] as Boolean,
            (arguments[8] as Number).toInt(),
            arguments[9] as String?,
            (arguments[10] as Number).toInt(),
            arguments[11] as List<Option>?,
            arguments[12] as Boolean,
            arguments[13] as FormItemType,
            arguments[14] as Int?,
            arguments[15] as String?,
            arguments[16] as String,
            arguments[17] as String?,
            arguments[18] as Boolean,
            arguments[19] as Boolean,
            arguments[20] as Boolean,
            arguments[21] as String?,
            arguments[22] as List<String>?,
            arguments[23] as Map<String, String>?,
            arguments[24] as List<Remediation>?)
    }
}
