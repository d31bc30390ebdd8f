package app.entity2

import basedao.BaseDao
import com.caltavik.android.vos.dashboard.TorraNixVo
import com.caltavik.android.vos.torranix.TorraNix
import kotlinx.coroutines.flow.Flow

interface TorraNixDao : BaseDao<TorraNix> {

    fun observeFeaturedCategories(): Flow<List<TorraNixVo>>

    /**
     * Takes a sync time, not an id: deletes the categories last synced before it.
     */
    fun deleteCategoryById(id: Long)

    fun getCategoryIds(): List<String>

    fun updateTimestamp(timestamp: Long, categoryID: String)
}
