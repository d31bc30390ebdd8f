/*
 * Marks embedded content as fully consumed whenever it is scored. A copy of the EmbeddedContentVo
 * receives its maxScore and a single one-unit PlaySequence at start 0, which replaces any earlier
 * spans. The copy is returned in an EmbeddedContentState with the previous score, where null reads
 * as 0.
 */
package app.error.state

import app.content.view.WelbeTraContent
import com.caltavik.android.database.entities.content.media.PlaySequence
import com.caltavik.android.modules.content.base.ValuePair
import com.caltavik.android.modules.content.media.embded.EmbeddedContentState
import com.caltavik.android.vos.content.media.EmbeddedContentVo

internal object EmbeddedScoreFunction : (ValuePair<WelbeTraContent, EmbeddedContentVo>) -> EmbeddedContentState {
    override fun invoke(scoringModel: ValuePair<WelbeTraContent, EmbeddedContentVo>): EmbeddedContentState {
        val oldScore = scoringModel.second.score ?: 0
        val embeddedContentVo = scoringModel.second
        val embeddedContentVo1 = embeddedContentVo.copy(
            score = embeddedContentVo.maxScore,
            playSequence = mutableListOf(PlaySequence(1, 0))
        )
        return EmbeddedContentState(
            embeddedContentVo1,
            scoringModel.first.entityId,
            scoringModel.first.welbeTraId,
            oldScore
        )
    }
}
