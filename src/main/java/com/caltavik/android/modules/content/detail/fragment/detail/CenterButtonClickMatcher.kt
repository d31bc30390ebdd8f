/*
 * A predicate that is true only for the center-button click event; every other ButtonEvent gives
 * false.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import app.coaching.review4.BaseFormBottomFragment.ButtonEvent

internal object CenterButtonClickMatcher : (ButtonEvent) -> Boolean {
    override fun invoke(event: ButtonEvent) = event == ButtonEvent.CENTER_BUTTON_CLICKED
}
