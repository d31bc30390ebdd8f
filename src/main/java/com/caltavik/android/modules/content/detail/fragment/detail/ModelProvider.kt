package com.caltavik.android.modules.content.detail.fragment.detail

import assessment.ui.AssessmentTimeUpVo
import com.caltavik.android.base.view.CountDownView.CountDownViewEvent
import io.reactivex.ObservableSource

internal class ModelProvider(
    private val model: ContentDetailViewModel
) : (CountDownViewEvent) -> ObservableSource<out AssessmentTimeUpVo> {
    /**
     * The countdown event is ignored. Every event maps to the same model.getAssessmentTimeUpVo().
     */
    override fun invoke(countDownViewEvent: CountDownViewEvent): ObservableSource<out AssessmentTimeUpVo> {
        return model.getAssessmentTimeUpVo()
    }
}
