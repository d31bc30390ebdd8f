/*
 * Declares quiz lookups by quiz id over BaseDao. Each quiz kind returns its own view object
 * through a Single. Multiple-choice options come from separate calls. getQuizTitles and
 * getQuizzesByIds return directly, without Rx.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.content.quiz.Quiz
import com.caltavik.android.database.entities.content.quiz.QuizTitle
import com.caltavik.android.vos.content.quiz.MapQuizVO
import com.caltavik.android.vos.content.quiz.TextAnswerVO
import com.caltavik.android.vos.content.quiz.label.LabelVo
import com.caltavik.android.vos.content.quiz.multiplechoice.mci.MCIOptionVO
import com.caltavik.android.vos.content.quiz.multiplechoice.mci.MCIVO
import com.caltavik.android.vos.content.quiz.multiplechoice.mcq.MCQOptionVO
import com.caltavik.android.vos.content.quiz.multiplechoice.mcq.MCQVO
import com.caltavik.android.vos.content.quiz.poll.TextFeedbackVO
import com.caltavik.android.vos.content.quiz.truefalse.TrueFalseVO
import io.reactivex.Single

interface QuizDao : BaseDao<Quiz> {
    fun getTrueFalseQuiz(quizId: String): Single<TrueFalseVO>

    fun getTextFeedback(quizId: String): Single<TextFeedbackVO>

    fun getTextAnswer(quizId: String): Single<TextAnswerVO>

    fun getMciQuiz(quizId: String): Single<MCIVO>

    fun getLabelQuiz(quizId: String): Single<LabelVo>

    fun getMapQuiz(quizId: String): Single<MapQuizVO>

    /**
     * MCI options are fetched apart from getMciQuiz, with the same quiz id.
     */
    fun getMciOptions(quizId: String): Single<List<MCIOptionVO>>

    /**
     * MCQ options are likewise apart from getMcqQuiz.
     */
    fun getMcqOptions(quizId: String): Single<List<MCQOptionVO>>

    fun getMcqQuiz(quizId: String): Single<MCQVO>

    /**
     * Keyed by course ids, not quiz ids.
     */
    fun getQuizTitles(courseIds: List<String>): List<QuizTitle>

    /**
     * Unlike the Single lookups above, this returns directly, and the list may be null.
     */
    fun getQuizzesByIds(ids: List<String>): List<Quiz>?
}
