/*
 * Scores image content for two VO kinds and throws for any other. An ImageDetailVo with content
 * parts that is not yet COMPLETED jumps to its max score, with the row added to its spans. An
 * AlbumVo adds the row only if no span covers it yet, and derives a proportional score from the
 * covered units. The VO is changed in place and wrapped in an ImageState with the score it had
 * before.
 */
package app.error.state

import app.content.view.WelbeTraContent
import app.di.content.ImageState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.modules.content.base.ValuePair
import com.caltavik.android.vos.content.media.AlbumVo
import com.caltavik.android.vos.content.media.ImageDetailVo
import com.caltavik.android.vos.content.media.MediaVo
import kotlin.math.ceil
import kotlin.math.min

internal object MediaScoreFunction : (ValuePair<WelbeTraContent, MediaVo>) -> ImageState {
    override fun invoke(scoringModel: ValuePair<WelbeTraContent, MediaVo>): ImageState {
        val oldScore: Int =
            when {
                scoringModel.second is ImageDetailVo -> {
                    val detailVo = (scoringModel.second as ImageDetailVo)
                    val oldScoreForDetailVo = detailVo.score ?: 0
                    // A detail image counts as complete once any row is scored; contentParts of 0
                    // or a COMPLETED state leave its score and spans untouched.
                    if (detailVo.contentParts > 0 && detailVo.state != WelbeTraState.COMPLETED) {
                        detailVo.score = detailVo.maxScore
                        detailVo.playSequence = appendPlaySequence(
                            detailVo.playSequence,
                            scoringModel.first.rowId.toInt()
                        )
                    }
                    oldScoreForDetailVo
                }
                scoringModel.second is AlbumVo -> {
                    val albumVo = (scoringModel.second as AlbumVo)
                    val oldScoreForAlbumVo = albumVo.score ?: 0
                    if (albumVo.contentParts > 0 && albumVo.state != WelbeTraState.COMPLETED) {
                        val playSequenceList = albumVo.playSequence
                        val rowId = scoringModel.first.rowId.toInt()
                        // A row that is already covered changes nothing, so revisiting it cannot
                        // raise the album score.
                        if (!isPositionCovered(playSequenceList, rowId)) {
                            val newPlaySequenceList = appendPlaySequence(playSequenceList, rowId)
                            var score = 0
                            if (newPlaySequenceList.isNotEmpty()) {
                                // Covered units are the sum of the span sizes. With max 10 and 3
                                // parts, one unit gives ceil(10 / 3.0) = 4, and three or more
                                // units give the full 10.
                                var count = 0
                                newPlaySequenceList.forEach {
                                    count += it.size
                                }

                                val total: Int = if (count < albumVo.contentParts) {
                                    ceil(((albumVo.maxScoreValue * count) / albumVo.contentParts.toDouble())).toInt()
                                } else {
                                    albumVo.maxScoreValue
                                }
                                // The score never falls below the one already stored and never
                                // exceeds maxScoreValue.
                                score = if (total > albumVo.scoreValue) min(
                                    total,
                                    albumVo.maxScoreValue
                                )
                                else min(albumVo.scoreValue,
                                    albumVo.maxScoreValue)
                            }
                            albumVo.score = score
                            albumVo.playSequence = newPlaySequenceList
                        }
                    }
                    oldScoreForAlbumVo
                }
                else -> {
                    // Any MediaVo other than these two subtypes makes the whole call fail.
                    throw IllegalStateException("Unsupported lo")
                }
            }

        return ImageState(
            scoringModel.second,
            scoringModel.first.entityId,
            scoringModel.first.welbeTraId,
            oldScore
        )
    }
}
