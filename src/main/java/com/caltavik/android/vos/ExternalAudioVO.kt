/*
 * Describes external audio by URL as a non-scoring content object with a fixed content id of "1",
 * subtype AUDIO and content type EXTERNAL_VIDEO.
 */
package com.caltavik.android.vos

import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.ContentObject

data class ExternalAudioVO(val url: String, val showSurface: Boolean) : ContentObject {
    override val contentId: String get() {
        // Every instance returns the same id, so contentId cannot tell two instances apart; the
        // data-class equality on url and showSurface can.
        return "1"
    }

    override val contentSubtype: WelbeTraType? get() {
        return WelbeTraType.AUDIO
    }
    override val contentType: ContentObject.ContentType? get() {
        return ContentObject.ContentType.EXTERNAL_VIDEO
    }

    override fun isScoringEnabled(): Boolean {
        return false
    }

}
