package app.entity2

import basedao.BaseDao
import com.caltavik.android.parser.dwo.module.base.EntityLearner
import com.caltavik.android.parser.dwo.module.base.EntityStatic
import t60.b_2
import t60.h_2

interface EntityLearnerDao : BaseDao<EntityLearner> {
    /**
     * The insert methods return List<Long> rather than Unit.
     */
    fun insertLearners(entityLearnerList: List<EntityLearner>):List<Long>
    fun deleteLearnersByIds(refEntityIds: List<String>)
    fun insertStatics(entityStaticList: List<EntityStatic>):List<Long>
    fun observeLearnerCount(datasetId: String, name: String): h_2<Int>
    fun resetLearnerProgress(name: String, refEntityId: String)
    fun markLearnerComplete(name: String, refEntityId: String):b_2
    /**
     * The vararg form of insertStatics, so a list needs the spread operator.
     */
    fun insertEntityStatics(vararg entityStatics: EntityStatic):List<Long>
}
