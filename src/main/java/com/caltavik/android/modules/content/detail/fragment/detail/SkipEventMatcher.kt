/*
 * A predicate that is true only for the SKIP session action and false for all others.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import app.coaching.review4.BaseFormBottomFragment.SessionAction

internal object SkipEventMatcher : (SessionAction) -> Boolean {
    override fun invoke(event: SessionAction) = event == SessionAction.SKIP
}
