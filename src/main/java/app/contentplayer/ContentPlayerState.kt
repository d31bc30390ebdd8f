package app.contentplayer

import com.caltavik.android.vos.content.learningobjects.EmbedQuestionBasicVo

/**
 * Mutable holder for the current player data, the embedded question and the finished flag.
 */
class ContentPlayerState {

    var embedQuestion: EmbedQuestionBasicVo? = null

    fun getCurrentPlayerData(): ContentPlayerData? {
        return contentPlayerData
    }

    /**
     * Null until the first updateContentPlayerData call, which is the only writer.
     */
    var contentPlayerData: ContentPlayerData? = null
        private set
    var isFinished = false

    /** The player data of the content shown now; the name screens read it under. */
    val currentContent: ContentPlayerData?
        get() = contentPlayerData

    fun updateContentPlayerData(contentPlayerData: ContentPlayerData) {
        this.contentPlayerData = contentPlayerData
    }
}
