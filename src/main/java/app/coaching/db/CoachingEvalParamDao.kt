/*
 * Data-access contract for coaching mission evaluation parameters, adding to BaseDao a lookup of
 * learner form items by id, returned as a Flowable of lists.
 */
package app.coaching.db

import basedao.BaseDao
import com.caltavik.android.database.entities.coaching.nodes.evalparam.CoachingMissionEvalParam
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO
import io.reactivex.Flowable

interface CoachingEvalParamDao : BaseDao<CoachingMissionEvalParam> {
    fun getLearnerFormItems(ids: List<String>): Flowable<List<LearnerFormItemVO>>

}
