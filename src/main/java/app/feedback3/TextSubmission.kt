/*
 * Carries submitted text and a changeable draft flag, plus the ids BaseSubmission keeps.
 */
package app.feedback3

import app.di.quiz.BaseSubmission

class TextSubmission(
    val submittedText: String,
    var draft: Boolean,
    entityId: String,
    welbeTraId: String,
) : BaseSubmission(entityId, welbeTraId)
