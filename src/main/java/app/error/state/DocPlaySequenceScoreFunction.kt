/*
 * Scores a document by recording coverage from position 0 up to the current row. calculateDocScore
 * adds PlaySequence(rowId, 0), a span of rowId units starting at 0, when the row is not yet
 * covered. The updated copy goes into a DocState with the score read beforehand.
 */
package app.error.state

import app.content.view.WelbeTraContent
import app.viewer.DocState
import com.caltavik.android.database.entities.content.media.PlaySequence
import com.caltavik.android.modules.content.base.ValuePair
import com.caltavik.android.vos.content.media.DocVo

internal object DocPlaySequenceScoreFunction : (ValuePair<WelbeTraContent, DocVo>) -> DocState {
    override fun invoke(scoringModel: ValuePair<WelbeTraContent, DocVo>): DocState {
        val docVo = scoringModel.second
        val oldScore = docVo.scoreValue
        return DocState(
            calculateDocScore(
                scoringModel,
                docVo,
                PlaySequence(
                    scoringModel.first.rowId.toInt(),
                    0
                )
            ),
            scoringModel.first.entityId,
            scoringModel.first.welbeTraId,
            oldScore
        )
    }
}
