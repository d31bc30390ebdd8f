package com.caltavik.android.modules.content.detail.fragment.detail

import com.caltavik.android.base.view.CountDownView.CountDownViewEvent

internal class CountDownTickFilter : (CountDownViewEvent) -> Boolean {
    /**
     * Only PreTimeUp passes. The time-up events are handled by CountDownEndFilter.
     */
    override fun invoke(countDownViewEvent: CountDownViewEvent): Boolean {
        // Check if the countdown reports the pre-time-up event
        return countDownViewEvent is CountDownViewEvent.PreTimeUp
    }
}
