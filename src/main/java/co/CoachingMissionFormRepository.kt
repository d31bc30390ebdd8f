/*
 * Extends BaseDao for CoachingMissionForm with fetchForms, a Flowable of FormDO lists for one
 * learner and form type.
 */
package co

import com.caltavik.android.database.entities.coaching.nodes.form.CoachingMissionForm
import com.caltavik.android.vos.coaching.FormDO
import io.reactivex.Flowable
import basedao.BaseDao

interface CoachingMissionFormRepository: BaseDao<CoachingMissionForm> {
    fun fetchForms(learnerId: String, formType: Int): Flowable<List<FormDO>>
}
