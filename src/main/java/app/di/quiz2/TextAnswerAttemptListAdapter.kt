/*
 * Binds TextAnswerAttempVO items to rows inflated from text_answer_attempt_item_layout through
 * LayoutRowAdapter.
 */
package app.di.quiz2

import com.caltavik.android.vos.content.quiz.TextAnswerAttempVO
import com.caltavik.content.R
import ui.recycler.LayoutRowAdapter

class TextAnswerAttemptListAdapter :
    LayoutRowAdapter<String, TextAnswerAttempVO>(R.layout.text_answer_attempt_item_layout) {}
