package assessment.summary

import assessment.ui.AssessmentButtonVisibility
import assessment2.AssessmentCompletedScoreDetails
import assessmentui.AssessmentState
import com.caltavik.android.vos.coaching.Expandable
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.GamificationEntityVO

/**
 * Summary-screen state for one assessment. Counts are stored as given, and nothing here keeps
 * attemptedCount or visitLaterCount within totalLoCount.
 */
data class AssessmentEntityDetailsVo(
    val entityVo: EntityVo,
    val gamificationEntityVo: GamificationEntityVO?,
    val isTimedAssessment: Boolean,
    val isWrongAttemptPenaltyEnabled: Boolean,
    val isPassingScoreEnabled: Boolean,
    val items: List<Expandable<String>>,
    val completedScoreDetails: AssessmentCompletedScoreDetails,
    val assessmentButtonVisibility: AssessmentButtonVisibility = AssessmentButtonVisibility(),
    val totalLoCount: Int,
    val attemptedCount: Int,
    val visitLaterCount: Int,
    val isSavingEntity:Boolean = false,
    val assessmentState: AssessmentState = AssessmentState()

)
