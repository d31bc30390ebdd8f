/*
 * Pairs an id and a required subtype with an optional media id.
 */
package com.caltavik.android.vos.content.learningobjects

import com.caltavik.android.database.enums.WelbeTraType

data class WelbeTraTypeMedia(val id: String, val subType: WelbeTraType, val mediaId: String?)
