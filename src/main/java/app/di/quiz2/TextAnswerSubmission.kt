/*
 * Carries the submitted text and passes entityId and welbeTraId on to BaseSubmission.
 */
package app.di.quiz2

import app.di.quiz.BaseSubmission

class TextAnswerSubmission(
    val submittedText: String,
    entityId: String,
    welbeTraId: String
) : BaseSubmission(entityId, welbeTraId)
