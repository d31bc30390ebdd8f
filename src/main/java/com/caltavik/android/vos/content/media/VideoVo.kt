/*
 * Holds one video learning object: where its renditions and subtitles are, how much the learner
 * has played, and the questions embedded in it. Nullable stored values are read through getters
 * that turn a missing state into NONE, a missing score or maximum into 0, and a missing play
 * sequence into an empty list. Embedded questions, LO preferences and caption options are set
 * after construction. The question checks below read the embedded question list.
 */
package com.caltavik.android.vos.content.media

import com.caltavik.android.database.entities.content.CustomSubtitle
import com.caltavik.android.database.entities.content.EmbedQuestionDetailedVo
import com.caltavik.android.database.entities.content.MediaLoPreference
import com.caltavik.android.database.entities.content.media.PlaySequence
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import mn.CaptionOption

/**
 * A video with its renditions (mp4, stream, HLS), its subtitles and the parts the learner has
 * played. Like AudioVo, state and completion state start as NONE.
 */
data class VideoVo(
    override val id: String,
    override val type: MediaType,
    override val title: String,
    override val size: Long,
    override val contentParts: Int,
    val mp4Path: String?,
    val processedPath: String?,
    val mp4PathList: List<String>?,
    val thumbPath: String?,
    val streamPath: String?,
    val hlsPath: String?,
    val contentPartsInMillis: Int?,
    var playSequence: List<PlaySequence>?,
    override var score: Int?,
    override val maxScore: Int?,
    val localPath: String?,
    private val loType: WelbeTraType?,
    val vttSubtitlePath: String?,
    val customSubtitleList: List<CustomSubtitle>?
) : MediaVo(id, type, title, size, contentParts, loType) {

    /**
     * Declared in the body, not the constructor, so it and the fields below are left out of
     * equals, hashCode and copy.
     */
    var mediaLoPreference: MediaLoPreference? = null

    /**
     * Null until it is set; the checks below then see no questions, so pending and scoring answer
     * false and isELODataInConsistent answers true.
     */
    var embeddedQuestionsDetailedList: List<EmbedQuestionDetailedVo>? = null

    /** Set by applyClosedCaptions: whether the player offers captions, and the options it lists. */
    var showClosedCaptions: Boolean = false
    /**
     * Starts empty, so callers can read it before captions are applied.
     */
    var closedCaptionVoList: List<CaptionOption> = ArrayList()

    /**
     * Both start as NONE, so loState and loCompletionState read NONE until a player sets another
     * value; assigning null also reads as NONE.
     */
    override var state: WelbeTraState? = WelbeTraState.NONE
    override var completionState: CompletionState? = CompletionState.NONE

    override val loState: WelbeTraState
        get() = state ?: WelbeTraState.NONE

    /**
     * A missing maximum reads 0, as a missing score does below, so an unscored video shows 0 of 0.
     */
    override val maxScoreValue: Int
        get() = maxScore ?: 0

    override val scoreValue: Int
        get() = score ?: 0

    /**
     * A missing play sequence reads as an empty list, so callers can iterate it without a null
     * check.
     */
    override val playSequenceValue: List<PlaySequence>
        get() = playSequence ?: emptyList()

    /** position is in seconds, question times in milliseconds. */
    fun isMandatoryELOPending(position: Long) =
        embeddedQuestionsDetailedList?.any { it.isMandatory() && !it.isCompleted && it.time < position * 1000 } == true

    /**
     * True when no embedded question list is set or it has no entries.
     */
    fun isELODataInConsistent() = embeddedQuestionsDetailedList.isNullOrEmpty()

    /**
     * False when the list is null or no question has scoring enabled.
     */
    fun isEloScoringEnabled() = embeddedQuestionsDetailedList?.any { it.isScoringEnabled } == true
}
