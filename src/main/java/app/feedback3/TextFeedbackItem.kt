/*
 * Wraps a TextFeedbackVO with the entity id, welbeTra id and previous welbeTra score it belongs
 * to.
 */
package app.feedback3

import com.caltavik.android.vos.content.quiz.poll.TextFeedbackVO

import app.di.quiz.BaseWrapper

class TextFeedbackItem(
    override val vo: TextFeedbackVO,
    override val entityId: String,
    override val welbeTraId: String,
    override val prevWelbeTraScore: Int,
) : BaseWrapper<TextFeedbackVO>()
