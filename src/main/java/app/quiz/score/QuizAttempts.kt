/*
 * Reports whether correct plus consumed wrong attempts reach the option count; with 4 options, 1
 * correct and 3 wrong, 4 >= 4 gives true.
 */
package app.quiz.score

import com.caltavik.android.vos.content.quiz.QuizWithOptions

fun QuizWithOptions.isAllAttemptsUsed(): Boolean {
    val totalAttempts = optionsCount
    val correctAttempts = correctAttemptsCount
    val wrongAttempts = consumedWrongAttemptsCount
    return correctAttempts + wrongAttempts >= totalAttempts
}
