/*
 * Filters bottom sheet session actions, returning true only for the second button click and false
 * otherwise.
 */
package com.caltavik.android.reviewer.coaching.session.details

import app.coaching.review4.BaseFormBottomFragment.SessionAction

internal object SecondButtonSheetPredicate : (SessionAction) -> Boolean {
    override fun invoke(bottomSheetEvent: SessionAction): Boolean = bottomSheetEvent == SessionAction.SECOND_BUTTON_CLICKED
}
