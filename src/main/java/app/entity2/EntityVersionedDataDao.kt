/*
 * Extends BaseDao for EntityVersionedData and reads it mostly as EntityVo views, along with
 * SummaryVo, ReviewerSettings, SmartSettings and EntityStatic. Lookups come in several result
 * shapes: a direct list or value, a nullable row, an RxJava Single, Flowable or Observable, or a
 * coroutine Flow that must be collected from a coroutine.
 */
package app.entity2

import basedao.BaseDao
import androidx.sqlite.db.SimpleSQLiteQuery
import com.caltavik.android.database.entities.base.EntityVersionedData
import com.caltavik.android.parser.dwo.module.base.EntityStatic
import com.caltavik.android.parser.dwo.module.base.ReviewerSettings
import com.caltavik.android.parser.dwo.module.base.SmartSettings
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.SummaryVo
import kotlinx.coroutines.flow.Flow
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

interface EntityVersionedDataDao : BaseDao<EntityVersionedData> {
    fun getEntityVosByIds(entityIds: List<String>): List<EntityVo>
    fun observeEntityVos(query: Long): Flow<List<EntityVo>>
    fun streamEntityVos(contentUri: String, what: String): Observable<List<EntityVo>>
    fun observeEntityVosByLevel(entityType: Int): Flowable<List<EntityVo>>
    fun getAllVersionedData(): List<EntityVersionedData>
    /**
     * Same signature as observeFilteredEntityVos; both take an SimpleSQLiteQuery query.
     */
    fun observeFilteredEntities(query: SimpleSQLiteQuery): Flow<List<EntityVo>>
    /**
     * A Flowable of SummaryVo keyed by a dataset id and a course id.
     */
    fun observeSummary(datasetId: String, courseId: String): Flowable<SummaryVo>
    fun streamEntityVosByParent(inputs: String): Observable<List<EntityVo>>
    /**
     * Reads once and may return null, while observeVersionedData takes the same key and returns
     * Flowable.
     */
    fun getVersionedData(cardDetailId: String, channelId: Int): EntityVersionedData?
    fun observeEntityVo(entityId: String): Single<EntityVo>
    fun observeVersionedData(cardDetailId: String, channelId: Int): Flowable<EntityVersionedData>
    fun observeReviewerSettings(refEntityId: String, refEntityType: Int): Flowable<List<ReviewerSettings>>
    fun observeEntityPairs(courseId: String, getCourseParentAll: String): Flow<List<EntityVo>>
    /**
     * Nullable direct read for the id that observeEntityVo wraps in a Single and
     * observeEntityVoById streams as a Flowable.
     */
    fun getEntityVo(entityId: String): EntityVo?
    fun getEntityTitle(cno: String,dataType: Int): Flowable<String>
    fun getAllEntityVos(): List<EntityVo>
    /**
     * Batch form of getVersionedData, keyed by ids alone with no channelId.
     */
    fun getVersionedDataByIds(cardDetailIds: List<String>): List<EntityVersionedData>
    /**
     * Reads an EntityStatic, the type EntityLearnerDao inserts, and may return null.
     */
    fun getEntityStatic(entityId: String): EntityStatic?
    fun observeEntityVoById(entityId: String): Flowable<EntityVo>
    /**
     * Keyed by a single cardDetailId, whereas observeReviewerSettings takes a refEntityId and a
     * refEntityType Int.
     */
    fun observeReviewerSettingsFor(cardDetailId: String): Flowable<List<ReviewerSettings>>
    fun observeEntityVosOf(cardDetailId: String): Flow<List<EntityVo>>
    /**
     * Being a Single, it delivers one SmartSettings or an error and no later updates.
     */
    fun observeSmartSettings(cardDetailId: String): Single<SmartSettings>
    fun observeFilteredEntityVos(query: SimpleSQLiteQuery): Flow<List<EntityVo>>
}
