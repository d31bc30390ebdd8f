/*
 * Tests whether a bottom-form button event is SECOND_BUTTON_CLICKED and yields false for any other
 * event, either as a predicate function value or through isSecondButtonClicked.
 */
package com.caltavik.android.modules.entity.details.mission

import app.coaching.review4.BaseFormBottomFragment

internal object SecondButtonClickedPredicate : (BaseFormBottomFragment.ButtonEvent) -> Boolean by { buttonEvent: BaseFormBottomFragment.ButtonEvent ->
    buttonEvent == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED
} {
    fun isSecondButtonClicked(buttonEvent: BaseFormBottomFragment.ButtonEvent): Boolean {
        return buttonEvent == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED
    }
}
