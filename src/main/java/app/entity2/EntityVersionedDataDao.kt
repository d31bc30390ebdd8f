package app.entity2

import basedao.BaseDao
import c6.a_2
import com.caltavik.android.database.entities.base.EntityVersionedData
import com.caltavik.android.parser.dwo.module.base.EntityStatic
import com.caltavik.android.parser.dwo.module.base.ReviewerSettings
import com.caltavik.android.parser.dwo.module.base.SmartSettings
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.SummaryVo
import l90.i_2
import t60.h_2
import t60.o_2
import t60.v_2

/**
 * Versioned data is keyed by cardDetailId and channelId, while entity views are keyed by entityId.
 */
interface EntityVersionedDataDao : BaseDao<EntityVersionedData> {
    fun getEntityVosByIds(entityIds: List<String>): List<EntityVo>
    fun observeEntityVos(query: Long): i_2<List<EntityVo>>
    fun streamEntityVos(contentUri: String, what: String): o_2<List<EntityVo>>
    fun observeEntityVosByLevel(entityType: Int): h_2<List<EntityVo>>
    fun getAllVersionedData(): List<EntityVersionedData>
    /**
     * Same signature as observeFilteredEntityVos; both take an a_2 query.
     */
    fun observeFilteredEntities(query: a_2): i_2<List<EntityVo>>
    fun observeSummary(datasetId: String, courseId: String): h_2<SummaryVo>
    fun streamEntityVosByParent(inputs: String): o_2<List<EntityVo>>
    /**
     * Reads once and may return null, while observeVersionedData takes the same key and returns
     * h_2.
     */
    fun getVersionedData(cardDetailId: String, channelId: Int): EntityVersionedData?
    fun observeEntityVo(entityId: String): v_2<EntityVo>
    fun observeVersionedData(cardDetailId: String, channelId: Int): h_2<EntityVersionedData>
    fun observeReviewerSettings(refEntityId: String, refEntityType: Int): h_2<List<ReviewerSettings>>
    fun observeEntityPairs(courseId: String, getCourseParentAll: String): i_2<List<EntityVo>>
    /**
     * May return null for an unknown entityId.
     */
    fun getEntityVo(entityId: String): EntityVo?
    fun getEntityTitle(cno: String,dataType: Int): h_2<String?>
    fun getAllEntityVos(): List<EntityVo>
    fun getVersionedDataByIds(cardDetailIds: List<String>): List<EntityVersionedData>
    /**
     * May return null when the entity has no static data.
     */
    fun getEntityStatic(entityId: String): EntityStatic?
    fun observeEntityVoById(entityId: String): h_2<EntityVo>
    fun observeReviewerSettingsFor(cardDetailId: String): h_2<List<ReviewerSettings>>
    fun observeEntityVosOf(cardDetailId: String): i_2<List<EntityVo>>
    fun observeSmartSettings(cardDetailId: String): v_2<SmartSettings>
    fun observeFilteredEntityVos(query: a_2): i_2<List<EntityVo>>
}
