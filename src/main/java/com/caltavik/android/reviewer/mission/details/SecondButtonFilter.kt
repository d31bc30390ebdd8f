/*
 * Returns true only for the second-button click. All other button events are rejected by this
 * predicate.
 */
package com.caltavik.android.reviewer.mission.details

import app.coaching.review4.BaseFormBottomFragment

object SecondButtonFilter : (BaseFormBottomFragment.ButtonEvent) -> Boolean {
    override fun invoke(event: BaseFormBottomFragment.ButtonEvent): Boolean {
        return event == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED
    }
}
