/*
 * Maps a learner form item to its id, nothing more.
 */
package app.mission.data

import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO

internal object IdExtractor : (LearnerFormItemVO) -> String {

    override fun invoke(formItemVO: LearnerFormItemVO): String = formItemVO.id
}
