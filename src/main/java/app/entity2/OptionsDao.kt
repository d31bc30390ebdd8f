/*
 * Declares quiz option storage keyed by quiz id: a delete, a direct Options list, and image and
 * text label option views through Single.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.content.quiz.Options
import com.caltavik.android.vos.content.quiz.label.ImageLabelOptionVo
import com.caltavik.android.vos.content.quiz.label.TextLabelOptionVo
import io.reactivex.Single

interface OptionsDao : BaseDao<Options> {
    fun deleteOptions(quizId: String)

    fun getOptionsByQuizId(quizId: String): List<Options>

    fun getImageLabelOptions(quizId: String): Single<List<ImageLabelOptionVo>>

    fun getTextLabelOptions(quizId: String): Single<List<TextLabelOptionVo>>
}
