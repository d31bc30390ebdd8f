/*
 * Submission holding an optional MCOptionVO alongside its entity and welbeTra ids.
 */
package quizview

import app.di.quiz.BaseSubmission
import com.caltavik.android.vos.content.quiz.multiplechoice.MCOptionVO

class MCOptionRowItem(val mcOption: MCOptionVO?, entityId: String, welbeTraId: String) : BaseSubmission(entityId, welbeTraId)
