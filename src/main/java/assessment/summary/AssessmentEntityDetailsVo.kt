package assessment.summary

import assessment.ui.AssessmentButtonVisibility
import assessment2.AssessmentCompletedScoreDetails
import com.caltavik.android.vos.coaching.Expandable
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.GamificationEntityVO

/**
 * Summary-screen state for one assessment. Counts are stored as given, and nothing here keeps
 * attemptedLOSCount or visitLaterLOCount within totalLOSCount.
 */
internal data class AssessmentEntityDetailsVo(
    val entityVo: EntityVo,
    val gamificationEntityVO: GamificationEntityVO?,
    val isTimedAssessment: Boolean,
    val isWrongAttemptPenaltyEnabled: Boolean,
    val isPassingScoreEnabled: Boolean,
    val assessmentUIItemsList: List<Expandable<String>>,
    val assessmentCompletedScoreDetails: AssessmentCompletedScoreDetails,
    val assessmentButtonVisibility: AssessmentButtonVisibility = AssessmentButtonVisibility(),
    val totalLOSCount: Int,
    val attemptedLOSCount: Int,
    val visitLaterLOCount: Int,
    val evaluatingAssessment:Boolean = false

)
