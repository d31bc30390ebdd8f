/*
 * Scores catalog content all-or-nothing: a copy of the CatalogContentVo gets its maxScore when the
 * content row is locked and 0 otherwise. The copy goes into a CatalogContentState with the prior
 * score, and the input VO is not changed.
 */
package app.error.state

import app.content.CatalogContentState
import app.content.view.WelbeTraContent
import com.caltavik.android.modules.content.base.ValuePair
import com.caltavik.android.vos.content.CatalogContentVo

internal object CatalogScoreFunction : (ValuePair<WelbeTraContent, CatalogContentVo>) -> CatalogContentState {
    override fun invoke(scoringModel: ValuePair<WelbeTraContent, CatalogContentVo>): CatalogContentState {
        val oldScore = scoringModel.second.score ?: 0
        val catalogVo = scoringModel.second
        val catalogVo1 = catalogVo.copy(
            score = if (scoringModel.first.isLocked) catalogVo.maxScore else 0
        )
        // The welbeTraId here comes from the VO copy, not from the content row as in the media
        // scorers.
        return CatalogContentState(
            catalogVo1,
            scoringModel.first.entityId,
            catalogVo1.welbeTraId,
            oldScore
        )
    }
}
