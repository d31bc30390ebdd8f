/*
 * A content value with no id, typed LO_LEARNING_CONTENT, whose loState is NONE and whose
 * scoreValue and maxScoreValue both return 0.
 */
package com.caltavik.android.vos.content.media

import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.quiz.IContentVO

class NotSupportedContentVo : IContentVO {
    override val id: String?
        get() = null

    override val welbeTraType = WelbeTraType.LO_LEARNING_CONTENT

    override val loState: WelbeTraState
        get() = WelbeTraState.NONE

    /**
     * These fields start null and can be set, but loState, scoreValue and maxScoreValue ignore
     * them and stay NONE and 0.
     */
    override var score: Int? = null
    override var state: WelbeTraState? = null
    override var completionState: CompletionState? = null
    override val maxScoreValue: Int
        get() = 0
    override val scoreValue: Int
        get() = 0
}
