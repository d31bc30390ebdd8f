/*
 * Matches only the second button click action, returning false for any other session action.
 */
package com.caltavik.android.reviewer.coaching.session.details

import app.coaching.review4.BaseFormBottomFragment.SessionAction

internal object SecondButtonPredicate : (SessionAction) -> Boolean {
    override fun invoke(event: SessionAction): Boolean = event == SessionAction.SECOND_BUTTON_CLICKED
}
