/*
 * Carries one reviewer's evaluation of a form item as an immutable value: an optional id, score
 * and comment, a remediation list and flag, a maximum score, a not-applicable flag and a version
 * number. The item type, the remediation flag and the maximum score are private, so other code
 * cannot read them. They still take part in equality, hashing and the text form.
 */
package com.caltavik.android.parser.dwo.coaching.session

import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.parser.dwo.coaching.Remediation

import app.annotations.FieldMarker

class ReviewerEvaluationVo(
    val id: String?,
    @FieldMarker private val type: FormItemType,
    val score: Int?,
    val comment: String?,
    private val sendRemediation: Boolean,
    val remediations: List<Remediation>?,
    private val maxScore: Int,
    val isNA: Boolean,
    val evaluationVersion: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewerEvaluationVo) return false

        if (id != other.id) return false
        if (type != other.type) return false
        if (score != other.score) return false
        if (comment != other.comment) return false
        if (sendRemediation != other.sendRemediation) return false
        // Lists compare element by element in order, and a null list differs from an empty one.
        if (remediations != other.remediations) return false
        if (maxScore != other.maxScore) return false
        if (isNA != other.isNA) return false
        if (evaluationVersion != other.evaluationVersion) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        // A null score, comment, id or remediation list adds 0 to the hash, and each Boolean adds
        // 1 or 0.
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (if (sendRemediation) 1 else 0)
        result = 31 * result + (remediations?.hashCode() ?: 0)
        result = 31 * result + maxScore
        result = 31 * result + (if (isNA) 1 else 0)
        result = 31 * result + evaluationVersion
        return result
    }

    override fun toString(): String {
        return "ReviewerEvaluationVo(id=$id, type=$type, score=$score, comment=$comment, sendRemediation=$sendRemediation, remediations=$remediations, maxScore=$maxScore, isNA=$isNA, evaluationVersion=$evaluationVersion)"
    }
}
