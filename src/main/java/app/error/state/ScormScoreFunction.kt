/*
 * Applies a SCORM progress update. The reported progress replaces the play sequences as one span
 * starting at 0 and is scaled into a score. That score is stored only when it rises or the update
 * carries a session id, and a non-null session id is also saved as the VO's cmi. The VO is changed
 * in place and returned with the previous score.
 */
package app.error.state

import android.text.TextUtils
import com.caltavik.android.database.entities.content.media.PlaySequence
import com.caltavik.android.modules.content.base.ValuePair
import com.caltavik.android.modules.content.media.scorm.ScormContentState
import com.caltavik.android.modules.content.media.scorm.ScormContentUpdate
import com.caltavik.android.vos.content.media.ScormContentVo

internal object ScormScoreFunction : (ValuePair<ScormContentUpdate, ScormContentVo>) -> ScormContentState {
    override fun invoke(scoringModel: ValuePair<ScormContentUpdate, ScormContentVo>): ScormContentState {
        val scormContentAddUpdate = scoringModel.first
        val scormContentVo = scoringModel.second
        val oldScore = scormContentVo.scoreValue
        val playSequence = mutableListOf<PlaySequence>()
        playSequence.add(PlaySequence(scormContentAddUpdate.score, 0))
        // Integer scaling: progress 3 with 4 parts and max 10 gives 30 / 4 = 7. A result above max
        // or below the current score falls back to the current score.
        var score = (scormContentAddUpdate.score * scormContentVo.maxScoreValue) / scormContentVo.contentParts
        if (score > scormContentVo.maxScoreValue || score < scormContentVo.scoreValue) {
            score = scormContentVo.scoreValue
        }
        // TextUtils.isEmpty is true for null or empty, so any non-empty session id forces the
        // write even when the score did not rise.
        if (score > scormContentVo.scoreValue || !TextUtils.isEmpty(scormContentAddUpdate.sessionId)) {
            scormContentVo.score = score
        }
        scormContentVo.playSequence = playSequence
        scormContentAddUpdate.sessionId?.let { scormContentVo.cmi = it }
        return ScormContentState(
            scormContentVo,
            scormContentAddUpdate.entityId,
            scormContentAddUpdate.welbeTraId,
            oldScore
        )
    }
}
