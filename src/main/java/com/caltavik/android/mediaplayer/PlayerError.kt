/*
 * A closed set of playback failure kinds, carried by the error event types.
 */
package com.caltavik.android.mediaplayer

sealed class PlayerError {
    object UnknownError : PlayerError()
    object NetworkError : PlayerError()
    object DecoderError : PlayerError()
}
