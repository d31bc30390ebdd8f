/*
 * Immutable holder of a PollVo with its entity id, welbeTraId and previous score.
 */
package poll.ui

import com.caltavik.android.vos.content.quiz.poll.PollVo
import app.di.quiz.BaseWrapper

data class PollWrapper(
    override val entityId: String,
    override val welbeTraId: String,
    override val vo: PollVo,
    override val prevWelbeTraScore: Int
) : BaseWrapper<PollVo>()
