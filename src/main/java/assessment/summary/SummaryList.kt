/*
 * Builds the score summary text and flags the final entry of drawer and summary lists as the last
 * learning object.
 */
package assessment.summary

import app.util.formatNumber
import app.util2.ResourceProvider
import com.caltavik.assessment.R
import drawer.DrawerWelbeTraVo

/**
 * Returns an empty string if either total is null. With showQuestionCount, the arguments go in
 * this order: the attempted row count, totalAchievablePoints, the sum of row scores, then
 * totalScore.
 */
internal fun buildSummaryText(list: List<SummaryLoBase>, showQuestionCount: Boolean, resourceHelper:ResourceProvider, totalScore:Int?,totalAchievablePoints:Int?) : String {
    return if (totalScore != null && totalAchievablePoints != null) {
        if (showQuestionCount) {
            resourceHelper.getFormattedString(
                R.string.questions_and_points_out_of_total,
                list.count { it.isAttempted() }.formatNumber(),
                totalAchievablePoints.formatNumber(),
                list.sumOf { it.getScore() }.formatNumber(),
                totalScore.formatNumber()

            )
        } else {
            resourceHelper.getFormattedString(
                R.string.questions_and_points,
                totalAchievablePoints.formatNumber(),
                totalScore.formatNumber()
            )
        }
    } else {
        ""
    }
}

internal fun List<DrawerWelbeTraVo>.markLastLo() : List<DrawerWelbeTraVo> {
    // last() would throw on an empty list.
    if(this.isEmpty()) return this
    val targetId = this.last().id
    // Matches by id, so every entry that shares the final entry's id is flagged; the others are
    // kept as they are.
    return this.map { it.takeIf { it.id == targetId }?.copy(isLastLo = true) ?: it }
}

internal fun List<SummaryLOVO>.markLastLoVo() : List<SummaryLOVO> {
    if(this.isEmpty()) return this
    val targetId = this.last().getId()
    return this.map { it.takeIf { it.getId() == targetId }?.copy(isLastLo = true) ?: it }
}
