/*
 * Extends BaseDao for EntityLearner and also writes EntityStatic rows, through both a list insert
 * and a vararg insert.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.parser.dwo.module.base.EntityLearner
import com.caltavik.android.parser.dwo.module.base.EntityStatic
import io.reactivex.Completable
import io.reactivex.Flowable

interface EntityLearnerDao : BaseDao<EntityLearner> {
    fun insertLearners(entityLearnerList: List<EntityLearner>):List<Long>
    fun deleteLearnersByIds(refEntityIds: List<String>)
    fun insertStatics(entityStaticList: List<EntityStatic>):List<Long>
    fun observeLearnerCount(datasetId: String, name: String): Flowable<Int>
    fun resetLearnerProgress(name: String, refEntityId: String)
    /**
     * Returns a Completable to subscribe to, while resetLearnerProgress takes the same name and
     * refEntityId and returns Unit.
     */
    fun markLearnerComplete(name: String, refEntityId: String):Completable
    fun insertEntityStatics(vararg entityStatics: EntityStatic):List<Long>
}
