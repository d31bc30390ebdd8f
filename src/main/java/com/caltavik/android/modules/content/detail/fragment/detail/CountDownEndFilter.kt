/*
 * Predicate that passes only the countdown events marking that time is up, whether raised as
 * TimeUp or as TimeUpOnSetup.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import com.caltavik.android.base.view.CountDownView.CountDownViewEvent

internal class CountDownEndFilter : (CountDownViewEvent) -> Boolean {
    override fun invoke(countDownViewEvent: CountDownViewEvent): Boolean {
        // Every other event type, PreTimeUp included, yields false.
        val isTimeUp = when (countDownViewEvent) {
            is CountDownViewEvent.TimeUp -> true
            is CountDownViewEvent.TimeUpOnSetup -> true
            else -> false
        }
        return isTimeUp
    }
}
