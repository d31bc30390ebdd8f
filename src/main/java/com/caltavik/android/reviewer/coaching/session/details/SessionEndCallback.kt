/*
 * Turns a form fragment into a function taking a session action: invoking it calls handleResult,
 * which tells the fragment through onSessionAction.
 */
package com.caltavik.android.reviewer.coaching.session.details

import app.coaching.review4.BaseFormBottomFragment

internal class SessionEndCallback(private val fragment: BaseFormBottomFragment) :
    (BaseFormBottomFragment.SessionAction) -> Unit {
    fun handleResult(sessionAction: BaseFormBottomFragment.SessionAction) {
        fragment.onSessionAction()
    }

    override fun invoke(p1: BaseFormBottomFragment.SessionAction) {
        handleResult(p1)
    }
}
