package com.caltavik.android.database.entities.content

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.caltavik.android.database.entities.content.media.PlaySequence
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.EmbeddWelbeTraState
import com.caltavik.android.database.enums.WelbeTraState

/**
 * The learner's state and answers in one learning object, a row of mt_learning_object_user_data
 * keyed by the learning object's id. A new row starts NOT_STARTED with no answers; the sync and
 * the players fill the rest.
 */
@Entity(tableName = "mt_learning_object_user_data")
data class WelbeTraUserData(
    @PrimaryKey
    val id: String,
    val entityId: String?,
    val type: String,
    val parentEmbedLoId: String?
) {
    var state: WelbeTraState = WelbeTraState.NOT_STARTED

    var completionState: CompletionState? = null

    var score: Int = 0

    var attempted: Boolean = false

    var visited: Boolean = false

    var starred: Boolean = false

    var visitLater: Boolean = false

    var hintUsed: Boolean = false

    /** The lifelines the server counted (syndicated objects); not a column of the table, so not stored. */
    @androidx.room.Ignore
    var lifelinesUsed: Int = 0

    var isDirty: Boolean = false

    var updatedTime: Long = 0

    var syncTime: Long = 0

    var reattemptVersion: Int = 0

    var currentAttempt: String? = null

    var correctAttempt: String? = null

    var lastAttempt: String? = null

    var wrongAttempts: MutableList<String>? = null

    var correctAnswers: MutableList<Int>? = null

    var wrongAnswers: MutableList<Int>? = null

    var correctAttemptsInt: MutableList<Int>? = null

    var wrongAttemptsInt: MutableList<Int>? = null

    var allAttemptsInt: MutableList<Int>? = null

    var correctAttemptsString: MutableList<String>? = null

    var wrongAttemptsString: MutableList<String>? = null

    var correctAttemptsLabel: MutableList<LabelMatch>? = null

    var wrongAttemptsLabel: MutableList<LabelMatch>? = null

    var allAttemptsLabel: MutableList<LabelMatch>? = null

    var playSequence: List<PlaySequence>? = null

    var selectedOption: List<Int>? = null

    var submittedText: String? = null

    var likeDislikeState: String? = null

    var embedLoStatus: EmbeddWelbeTraState? = null
}
