/*
 * Sealed set of score actions; Navigate alone carries a RightButtonAction, and every other case is
 * a stateless singleton object.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import app.contentplayer.RightButtonAction

sealed class ScoreAction {
    object LoadScores: ScoreAction()
    object Refresh: ScoreAction()
    object Retry: ScoreAction()
    object Dismiss: ScoreAction()
    object Back: ScoreAction()
    class Navigate(val action: RightButtonAction): ScoreAction()
    object Close: ScoreAction()
}
