package com.caltavik.android.reviewer.coaching.session.details

import app.coaching.review4.BaseFormBottomFragment.ButtonEvent

internal object CenterButtonMapper : (ButtonEvent) -> ButtonEvent {
    /**
     * Only CENTER_BUTTON_CLICKED becomes GO_TO_REVIEWS; every other event passes through
     * unchanged.
     */
    override fun invoke(event: ButtonEvent): ButtonEvent =
        if (event == ButtonEvent.CENTER_BUTTON_CLICKED) {
            ButtonEvent.GO_TO_REVIEWS
        } else {
            event
        }
}
