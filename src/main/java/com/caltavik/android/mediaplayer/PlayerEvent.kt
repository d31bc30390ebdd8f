/*
 * Player lifecycle signals; ErrorEvent pairs a PlayerError kind with a message and an exception
 * that defaults to a fresh Exception.
 */
package com.caltavik.android.mediaplayer

sealed class PlayerEvent {
    object ReadyEvent : PlayerEvent()
    object LoadingEvent : PlayerEvent()
    data class FullscreenEvent(val isFullscreen: Boolean) : PlayerEvent()
    data class ErrorEvent(val playerError: PlayerError, val message: String, val exception: Exception = Exception()) : PlayerEvent()
}
