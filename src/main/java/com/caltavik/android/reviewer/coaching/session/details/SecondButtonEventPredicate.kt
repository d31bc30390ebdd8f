/*
 * Tests whether a session action is a second button click; every other action gives false.
 */
package com.caltavik.android.reviewer.coaching.session.details

import app.coaching.review4.BaseFormBottomFragment.SessionAction

internal object SecondButtonEventPredicate : (SessionAction) -> Boolean {
    override fun invoke(event: SessionAction): Boolean = event == SessionAction.SECOND_BUTTON_CLICKED
}
