package assessment.ui

import com.caltavik.android.vos.entity.EntityVo

/**
 * The time limit is divided by 60 for display. Only counts above zero add lines to the time-up
 * text.
 */
data class AssessmentTimeUpVo(
    val entityVo: EntityVo,
    val timeLimit: Int,
    val unAttemptedCount: Int,
    val visitLaterLOCount: Int
)
