package com.caltavik.felix.database.entity.form.evalparams

import com.caltavik.felix.beans.enity.form.FormItemType
import com.caltavik.felix.beans.enity.form.Option
import com.caltavik.felix.beans.enity.form.Remediation
import com.caltavik.felix.beans.enums.EvalParamType
import com.squareup.sqldelight.ColumnAdapter

/**
 * A row of the FormEvalParams table.
 */
data class FormEvalParams(
    val id: String,
    val entityVersion: Int,
    val type: EvalParamType,
    val low: Int?,
    val high: Int?,
    val entityId: String,
    val mandatory: Boolean,
    val allowNA: Boolean,
    val maxScore: Int,
    val parentId: String?,
    val evalParamsOrder: Int,
    val options: List<Option>?,
    val isScoring: Boolean,
    val staticType: FormItemType,
    val staticVersion: Int?,
    val staticId: String?,
    val name: String,
    val desc: String?,
    val allowRemediations: Boolean,
    val allowComments: Boolean,
    val guidanceEnabled: Boolean,
    val guidanceDesc: String?,
    val keywords: List<String>?,
    val guidance: Map<String, String>?,
    val remediations: List<Remediation>?
) {
    /**
     * Converts the columns stored as text to and from their types.
     */
    class Adapter(
        val typeAdapter: ColumnAdapter<EvalParamType, String>,
        val optionsAdapter: ColumnAdapter<List<Option>, String>,
        val staticTypeAdapter: ColumnAdapter<FormItemType, String>,
        val keywordsAdapter: ColumnAdapter<List<String>, String>,
        val guidanceAdapter: ColumnAdapter<Map<String, String>, String>,
        val remediationsAdapter: ColumnAdapter<List<Remediation>, String>
    )
}
