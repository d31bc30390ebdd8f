/*
 * Scores video playback as a span measured from the parent row. The span starts at parentId and
 * covers rowId - parentId units, at least 1, and calculateMediaScore merges it into the existing
 * spans. A copy of the VideoVo carries the merged spans and score into a VideoState with the old
 * score.
 */
package app.error.state

import app.content.view.WelbeTraContent
import app.content2.VideoState
import com.caltavik.android.database.entities.content.media.PlaySequence
import com.caltavik.android.modules.content.base.ValuePair
import com.caltavik.android.vos.content.media.VideoVo

internal object VideoScoreFunction : (ValuePair<WelbeTraContent, VideoVo>) -> VideoState {
    override fun invoke(scoringModel: ValuePair<WelbeTraContent, VideoVo>): VideoState {
        val videoVo = scoringModel.second
        val oldScore = videoVo.scoreValue
        val parentId = scoringModel.first.parentId?.toInt() ?: 0
        val rowId = scoringModel.first.rowId.toInt()
        // For example, parentId 10 and rowId 14 give a span of size 4 starting at 10. A rowId at
        // or below parentId still counts as one unit, and a null parentId is 0.
        val position = rowId - parentId
        val calculatedScore =
            calculateMediaScore(videoVo.playSequenceValue,
                PlaySequence(
                    if (position < 1) 1 else position,
                    parentId
                ), videoVo)
        val videoVo1 = videoVo.copy(
            playSequence = calculatedScore.first,
            score = calculatedScore.second
        )
        // Set on the copy from the source VO, because a data-class copy() carries only
        // primary-constructor properties.
        videoVo1.embeddedQuestionsDetailedList = videoVo.embeddedQuestionsDetailedList
        return VideoState(
            videoVo1,
            scoringModel.first.entityId,
            scoringModel.first.welbeTraId,
            oldScore
        )
    }
}
