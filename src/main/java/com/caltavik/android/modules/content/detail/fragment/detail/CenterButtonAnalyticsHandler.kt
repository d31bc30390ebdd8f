/*
 * Sends a result-viewed analytics event, built from the entityVo of the held assessmentTimeUpVo,
 * whenever it is invoked with a center-button click.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import assessment.ui.AssessmentAnalytics
import assessment.ui.AssessmentTimeUpVo
import app.coaching.review4.BaseFormBottomFragment.ButtonEvent
import app.analytics2.Analytics

internal class CenterButtonAnalyticsHandler(
    private val assessmentTimeUpVo: AssessmentTimeUpVo,
) : (ButtonEvent) -> Unit {

    override fun invoke(event: ButtonEvent) {
        // Every other button event tracks nothing.
        if (event == ButtonEvent.CENTER_BUTTON_CLICKED)
            Analytics.track(AssessmentAnalytics.buildResultViewedEvent(assessmentTimeUpVo.entityVo))
    }
}
