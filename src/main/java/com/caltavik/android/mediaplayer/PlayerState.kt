/*
 * One polled snapshot of the player's state and its rounded-up second.
 */
package com.caltavik.android.mediaplayer

data class PlayerState(val playbackState: Int, val playWhenReady: Boolean, val second: Long)
