package com.caltavik.android.vos

import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.ContentObject

data class ExternalAudioVO(val url: String, val showSurface: Boolean) : ContentObject {
    /**
     * Every instance reports the same id "1", so the id does not tell instances apart.
     */
    override fun getContentId(): String {
        return "1"
    }

    override fun getContentSubtype(): WelbeTraType? {
        return WelbeTraType.AUDIO
    }
    override fun getContentType(): ContentObject.ContentType? {
        return ContentObject.ContentType.EXTERNAL_VIDEO
    }

    override fun isScoringEnabled(): Boolean {
        return false
    }

}
