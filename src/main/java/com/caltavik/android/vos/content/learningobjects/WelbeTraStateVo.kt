/*
 * Pairs an id with a WelbeTraState; equality compares both fields.
 */
package com.caltavik.android.vos.content.learningobjects

import com.caltavik.android.database.enums.WelbeTraState

data class WelbeTraStateVo(val id: String , val state: WelbeTraState)
