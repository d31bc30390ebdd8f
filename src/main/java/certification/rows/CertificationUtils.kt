/*
 * Extension functions that turn certification data into values for display. These cover whether a
 * watermark applies, which watermark drawable to use, a status label for a module condition and a
 * sentence for a score condition. The label functions take a ResourceProvider and only resolve
 * strings through it, so they hold no state and can be called in any order.
 */
package certification.rows

import app.util.boldText
import app.util2.ResourceProvider
import com.caltavik.core.ui.R as Rcore
import com.caltavik.felix.beans.certification.WatermarkType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.readiness.beans.program.CertificationDetails
import com.caltavik.program.R

/**
 * True for every value except NONE, so EXPIRED and any other type count as watermarked.
 */
fun WatermarkType.hasWatermark() = this != WatermarkType.NONE

/**
 * Only EXPIRED gets its own drawable; every other value, NONE included, maps to the default
 * watermark.
 */
fun WatermarkType.watermarkDrawable() =
    if (this == WatermarkType.EXPIRED) R.drawable.certificate_watermark_expired else R.drawable.certificate_watermark

/**
 * The label depends on the status and, for IN_PROGRESS, COMPLETED and ACTIVE, also on the module
 * type. In those nested branches isMission is checked before isCoaching, so a type satisfying both
 * gets the mission label.
 */
fun CertificationDetails.ModuleStatusRuleCondition.statusText(resourceHelper: ResourceProvider): String
    = when (this.status) {
        // A checklist in progress reads as pending rather than in progress.
        CertificationDetails.ModuleRuleConditionStatus.IN_PROGRESS ->
            when (this.module.type) {
                EntityType.CHECKLIST -> resourceHelper.getString(Rcore.string.pending)
                else -> resourceHelper.getString(Rcore.string.status_in_progress)
            }
        CertificationDetails.ModuleRuleConditionStatus.COMPLETED ->
            when {
                this.module.type.isMission() -> resourceHelper.getString(R.string.review_completed_status)
                this.module.type.isCoaching() -> resourceHelper.getString(Rcore.string.closed)
                else -> resourceHelper.getString(Rcore.string.completed)
            }
        CertificationDetails.ModuleRuleConditionStatus.ACTIVE ->
            when {
                this.module.type.isMission() -> resourceHelper.getString(Rcore.string.entity_state_submission_pending)
                this.module.type.isCoaching() -> resourceHelper.getString(Rcore.string.scheduled)
                else -> resourceHelper.getString(R.string.active)
            }
        CertificationDetails.ModuleRuleConditionStatus.SUBMITTED -> resourceHelper.getString(R.string.review_pending_status)
        // Both timeout statuses share one label.
        CertificationDetails.ModuleRuleConditionStatus.SUBMITTED_ON_TIMEOUT,
        CertificationDetails.ModuleRuleConditionStatus.TIMEDOUT -> resourceHelper.getString(Rcore.string.time_out)
        CertificationDetails.ModuleRuleConditionStatus.PASS -> resourceHelper.getString(R.string.assessment_passed)
        CertificationDetails.ModuleRuleConditionStatus.FAIL -> resourceHelper.getString(Rcore.string.learning_object_list_failed)
        CertificationDetails.ModuleRuleConditionStatus.ENROLLED -> resourceHelper.getString(R.string.ilt_enrolled)
        CertificationDetails.ModuleRuleConditionStatus.ATTENDED -> resourceHelper.getString(R.string.ilt_attended)
        CertificationDetails.ModuleRuleConditionStatus.NOT_ATTENDED -> resourceHelper.getString(R.string.ilt_did_not_attain)
        CertificationDetails.ModuleRuleConditionStatus.WAITING -> resourceHelper.getString(R.string.ilt_did_not_waiting)

        else -> resourceHelper.getString(Rcore.string.fullform_module_type_unknown)
    }

/**
 * Builds the criterion sentence by passing the bolded module name and a comparator-plus-score
 * phrase into criteria_score_on. For example, GREATER_THAN_OR_EQUAL_TO with PERCENTAGE_SCORE and
 * score 80 gives the comparator text followed by " 80%".
 */
fun CertificationDetails.ModuleScoreRuleCondition.scoreText(resourceHelper: ResourceProvider): String {
    val name = module.name.boldText()
    val comparatorText = when (comparator) {
        CertificationDetails.ComparatorType.EQUAL_TO -> resourceHelper.getString(R.string.comparator_equal_to)
        CertificationDetails.ComparatorType.GREATER_THAN_OR_EQUAL_TO -> resourceHelper.getString(R.string.comparator_greater_than_or_equal_to)
        CertificationDetails.ComparatorType.GREATER_THAN -> resourceHelper.getString(R.string.comparator_greater_than)
        CertificationDetails.ComparatorType.LESS_THAN -> resourceHelper.getString(R.string.comparator_less_than)
        CertificationDetails.ComparatorType.LESS_THAN_OR_EQUAL_TO -> resourceHelper.getString(R.string.comparator_less_than_or_equal_to)
        // An unknown comparator contributes no words, leaving only the score.
        CertificationDetails.ComparatorType.UNKNOWN__ -> ""
    }
    val scoreText = when (scoreType) {
        CertificationDetails.ScoreType.ABS_SCORE -> "$comparatorText $score"
        CertificationDetails.ScoreType.PERCENTAGE_SCORE -> "$comparatorText $score%"
        // An unknown score type drops the number, leaving only the comparator text.
        CertificationDetails.ScoreType.UNKNOWN__ -> comparatorText
    }
    return resourceHelper.getFormattedString(R.string.criteria_score_on, name, scoreText)
}
