/*
 * Predicate that accepts only the second-button click event and returns false for any other button
 * event.
 */
package com.caltavik.android.reviewer.mission.details

import app.coaching.review4.BaseFormBottomFragment

object SecondButtonEventFilter : (BaseFormBottomFragment.ButtonEvent) -> Boolean {
    override fun invoke(event: BaseFormBottomFragment.ButtonEvent): Boolean {
        return event == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED
    }
}
