package com.caltavik.android.vos.content.quiz

/**
 * A quiz answered by picking among options (multiple choice, true or false, the letters of a
 * word). Its attempt counts decide when it completes: every correct answer found, or the allowed
 * wrong attempts used up (0 allows any number).
 */
interface QuizWithOptions : IQuizVO {
    val optionsCount: Int
    val totalCorrectAnswersCount: Int
    val correctAttemptsCount: Int
    val consumedWrongAttemptsCount: Int
    val allowedWrongAttemptCount: Int
}
