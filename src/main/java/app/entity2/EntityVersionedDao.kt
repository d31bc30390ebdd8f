package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.base.EntityVersionedData
import com.caltavik.android.vos.mission.entity.MissionEntityDetailsVo
import com.caltavik.android.vos.mission.review.vo.MissionBasicDetailsVo
import com.caltavik.android.vos.search.ModulesSearchVO
import com.caltavik.android.vos.tag.Tag
import l90.i_2
import t60.h_2
import t60.o_2

/**
 * Mission lookups need both an entity id and a version, so the same id with another version is a
 * separate request.
 */
interface EntityVersionedDao : BaseDao<EntityVersionedData> {

    fun updateDownloadState(entityId: String, isDownloaded: Boolean)

    fun getVersionedDataByIds(ids: List<String>): List<EntityVersionedData>

    fun searchModules(
        query: String,
        filters: List<String>,
        searchWordIsSingle: Boolean
    ): i_2<List<ModulesSearchVO>>

    /**
     * filtersCount is a Boolean flag, not a count, and is passed with the id list.
     */
    fun getTagsByIds(filters: List<Int>, filtersCount: Boolean): o_2<List<Tag>>

    fun getEntityTitle(entityId: String): o_2<String>

    fun getMissionBasicDetails(
        entityId: String,
        version: Int
    ): o_2<MissionBasicDetailsVo>

    fun getMissionEntityDetails(
        entityId: String,
        version: Int
    ): h_2<MissionEntityDetailsVo>

    fun getLatestVersionId(mlId: String, moduleType: Int): h_2<String>
}
