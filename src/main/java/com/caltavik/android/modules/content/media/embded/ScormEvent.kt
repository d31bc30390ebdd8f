package com.caltavik.android.modules.content.media.embded

sealed class ScormEvent {
    /**
     * Only ExitScormEvent may omit its payload; its name defaults to empty.
     */
    data class ExitScormEvent(val name: String = "") : ScormEvent()
    data class CompleteScormEvent(val responseJson: String) : ScormEvent()
    data class ScoreUpdateEvent(val score: Int, val completed: Boolean) : ScormEvent()
    data class CmiUpdateEvent(val responseJson: String) : ScormEvent()
}
