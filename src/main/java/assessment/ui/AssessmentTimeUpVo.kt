package assessment.ui

import app.analytics2.Analytics
import com.caltavik.android.modules.entity.details.assessment.AssessmentAnalytics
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
) {
    /** The time-up sheet's answer: choosing to view the result is tracked. */
    fun onPopupEvent(viewResult: Boolean) {
        if (viewResult) Analytics.track(AssessmentAnalytics.resultViewedEvent(entityVo))
    }
}
