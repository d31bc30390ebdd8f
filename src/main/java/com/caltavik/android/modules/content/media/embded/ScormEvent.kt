package com.caltavik.android.modules.content.media.embded

sealed class ScormEvent {
    /**
     * Only EXIT_SCORM may omit its payload; its name defaults to empty.
     */
    data class EXIT_SCORM(val name: String = "") : ScormEvent()
    data class COMPLETE_SCORM(val responseJson: String) : ScormEvent()
    data class SCORE_UPDATE(val score: Int, val completed: Boolean) : ScormEvent()
    data class CMI_UPDATE(val responseJson: String) : ScormEvent()
}
