/*
 * Declares queries over EntityVersionedData on top of BaseDao. Some calls return directly, others
 * through RxJava Observable and Flowable streams, and searchModules through a coroutine Flow.
 * Mission details are looked up by an entity id together with an Int version.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.base.EntityVersionedData
import com.caltavik.android.vos.mission.entity.MissionEntityDetailsVo
import com.caltavik.android.vos.mission.review.vo.MissionBasicDetailsVo
import com.caltavik.android.vos.search.ModulesSearchVO
import com.caltavik.android.vos.tag.Tag
import kotlinx.coroutines.flow.Flow
import io.reactivex.Flowable
import io.reactivex.Observable

interface EntityVersionedDao : BaseDao<EntityVersionedData> {

    fun updateDownloadState(entityId: String, isDownloaded: Boolean)

    fun getVersionedDataByIds(ids: List<String>): List<EntityVersionedData>

    fun searchModules(
        query: String,
        filters: List<String>,
        searchWordIsSingle: Boolean
    ): Flow<List<ModulesSearchVO>>

    /**
     * Tag filters here are Int values, unlike the String ids the other calls take.
     */
    fun getTagsByIds(filters: List<Int>, filtersCount: Boolean): Observable<List<Tag>>

    fun getEntityTitle(entityId: String): Observable<String>

    fun getMissionBasicDetails(
        entityId: String,
        version: Int
    ): Observable<MissionBasicDetailsVo>

    fun getMissionEntityDetails(
        entityId: String,
        version: Int
    ): Flowable<MissionEntityDetailsVo>

    /**
     * The latest version id is picked by both mlId and an Int moduleType.
     */
    fun getLatestVersionId(mlId: String, moduleType: Int): Flowable<String>
}
