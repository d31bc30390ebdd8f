package com.caltavik.android.vos.content.quiz

/**
 * A quiz's content: scored like any content, and it records whether the learner used the hint.
 */
interface IQuizVO : IContentVO {
    val hintUsedValue: Boolean
}
