/*
 * Scores a document one row at a time: calculateDocScore adds a one-unit PlaySequence at the
 * current row when that row is not yet covered. It returns an updated copy of the DocVo, which is
 * wrapped in a DocState with the earlier score.
 */
package app.error.state

import app.content.view.WelbeTraContent
import com.caltavik.android.database.entities.content.media.PlaySequence
import com.caltavik.android.modules.content.base.ValuePair
import com.caltavik.android.vos.content.media.DocVo
import app.viewer.DocState

internal object DocScoreFunction : (ValuePair<WelbeTraContent, DocVo>) -> DocState {
    override fun invoke(scoringModel: ValuePair<WelbeTraContent, DocVo>): DocState {
        val docVo = scoringModel.second
        // Read before calculateDocScore runs; the DocVo passed in keeps its own list, because
        // updates go to a copy.
        val oldScore = docVo.scoreValue
        return DocState(
            calculateDocScore(
                scoringModel,
                docVo,
                PlaySequence(
                    1,
                    scoringModel.first.rowId.toInt()
                )
            ),
            scoringModel.first.entityId,
            scoringModel.first.welbeTraId,
            oldScore
        )
    }
}
