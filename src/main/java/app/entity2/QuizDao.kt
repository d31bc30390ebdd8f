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
import t60.v_2

/**
 * Each typed getter's result is nullable, so callers must handle null for any quiz id.
 */
interface QuizDao : BaseDao<Quiz> {
    fun getTrueFalseQuiz(quizId: String): v_2<TrueFalseVO?>

    fun getTextFeedback(quizId: String): v_2<TextFeedbackVO?>

    fun getTextAnswer(quizId: String): v_2<TextAnswerVO?>

    fun getMciQuiz(quizId: String): v_2<MCIVO?>

    fun getLabelQuiz(quizId: String): v_2<LabelVo?>

    fun getMapQuiz(quizId: String): v_2<MapQuizVO?>

    fun getMciOptions(quizId: String): v_2<List<MCIOptionVO>?>

    /**
     * Both the list and each option may be null here, unlike getMciOptions, where only the list
     * may be.
     */
    fun getMcqOptions(quizId: String): v_2<List<MCQOptionVO?>?>

    fun getMcqQuiz(quizId: String): v_2<MCQVO?>

    /**
     * Keyed by course ids, not quiz ids, and the result list itself may be null.
     */
    fun getQuizTitles(courseIds: List<String>): List<QuizTitle>?

    fun getQuizzesByIds(ids: List<String>): List<Quiz>?
}
