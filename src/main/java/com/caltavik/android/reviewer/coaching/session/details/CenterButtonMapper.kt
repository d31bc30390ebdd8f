/*
 * Maps a session action so a center button click becomes a go-to-reviews action; every other
 * action passes through unchanged.
 */
package com.caltavik.android.reviewer.coaching.session.details

import app.coaching.review4.BaseFormBottomFragment.SessionAction

internal object CenterButtonMapper : (SessionAction) -> SessionAction {
    override fun invoke(event: SessionAction): SessionAction =
        if (event == SessionAction.CENTER_BUTTON_CLICKED) {
            SessionAction.GO_TO_REVIEWS
        } else {
            event
        }
}
