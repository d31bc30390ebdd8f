package com.caltavik.android.modules.content.detail.fragment.detail

import assessment.ui.AssessmentTimeUpVo
import com.caltavik.android.base.view.CountDownView.CountDownViewEvent
import t60.r_2

internal class ModelProvider(
    private val model: ContentDetailViewModel
) : (CountDownViewEvent) -> r_2<out AssessmentTimeUpVo> {
    /**
     * The countdown event is ignored. Every event maps to the same model.contentStream.
     */
    override fun invoke(countDownViewEvent: CountDownViewEvent): r_2<out AssessmentTimeUpVo> {
        return model.contentStream
    }
}
