/*
 * Reads a quiz content item's maximum score, earned score and completion, both as IContentVO
 * extensions and through ContentScores, which only forwards to them.
 */
package app.quiz.score

import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.vos.content.quiz.IContentVO

fun IContentVO.getMaxScore(): Int {
    return maxScoreValue
}

fun IContentVO.getScore(): Int {
    return scoreValue
}

/**
 * Any state other than COMPLETED reads as false.
 */
fun IContentVO.isCompleted(): Boolean {
    return loState == WelbeTraState.COMPLETED
}

/**
 * The same score reads in the ContentScores.x(vo) form.
 */
object ContentScores {
    fun getMaxScore(vo: IContentVO): Int = vo.getMaxScore()

    fun getScore(vo: IContentVO): Int = vo.getScore()

    fun isCompleted(vo: IContentVO): Boolean = vo.isCompleted()
}
