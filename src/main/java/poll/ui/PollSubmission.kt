/*
 * Submission holding a poll's score and selected option integers, plus its ids.
 */
package poll.ui

import app.di.quiz.BaseSubmission

class PollSubmission(entityId: String, welbeTraId: String,
                     val score: Int, val selectedOptions:ArrayList<Int>) : BaseSubmission(entityId, welbeTraId)
