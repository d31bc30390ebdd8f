/*
 * Pairs a slide number with a Long position, both private.
 */
package com.caltavik.android.vos.coaching.networkobjects

data class VoiceOverData(private val slideNum: Int, private val position: Long)
