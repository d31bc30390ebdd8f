package com.caltavik.android.modules.content.detail.fragment.detail

import analytics.QuizEvents
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import app.coaching.review4.BaseFormBottomFragment.SessionAction

/**
 * Tracks only SKIP actions; all other session actions do nothing. contentObject must be a
 * WelbeTraDetailVo, or the cast throws ClassCastException.
 */
internal class SkipWelbeTraHandler(
    private val fragment: ContentFragment,
    private val contentObject: ContentObject
) : (SessionAction) -> Unit {
    override fun invoke(action: SessionAction) {
        if (action == SessionAction.SKIP)
            // The tracking context is read from the fragment at the moment of the skip.
            QuizEvents.trackQuizSkipClicked(
                fragment.getTrackingContext(),
                contentObject as WelbeTraDetailVo
            )
    }
}
