/*
 * Fullscreen requests; toExpand picks expand or collapse, and name labels the action.
 */
package com.caltavik.android.mediaplayer

sealed class FullscreenAction {
    data class ToggleFullscreenAction(val toExpand: Boolean, val name: String = "ToggleFullScreen") : FullscreenAction()
}
