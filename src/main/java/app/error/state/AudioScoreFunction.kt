/*
 * Scores audio playback. The current row becomes a one-unit PlaySequence, and calculateMediaScore
 * merges it into the AudioVo's existing spans. The merged spans and the score are written back
 * onto the same AudioVo, which is then wrapped in an AudioState together with the score it held
 * before.
 */
package app.error.state

import app.content.audio.AudioState
import app.content.view.WelbeTraContent
import com.caltavik.android.database.entities.content.media.PlaySequence
import com.caltavik.android.modules.content.base.ValuePair
import com.caltavik.android.vos.content.media.AudioVo

internal object AudioScoreFunction : (ValuePair<WelbeTraContent, AudioVo>) -> AudioState {
    override fun invoke(scoringModel: ValuePair<WelbeTraContent, AudioVo>): AudioState {
        // Read before the VO is changed below, so the state carries the score from before this
        // update; a null score counts as 0.
        val oldScore = scoringModel.second.score ?: 0
        val audioVo = scoringModel.second
        val rowId = scoringModel.first.rowId.toInt()
        val calculatedScore = calculateMediaScore(
            audioVo.playSequenceValue,
            PlaySequence(1, rowId),
            audioVo
        )
        // Both values are written onto the input VO itself, so the caller's AudioVo changes too.
        audioVo.playSequence = calculatedScore.first
        audioVo.score = calculatedScore.second
        return AudioState(
            audioVo,
            scoringModel.first.entityId,
            scoringModel.first.welbeTraId,
            oldScore
        )
    }
}
