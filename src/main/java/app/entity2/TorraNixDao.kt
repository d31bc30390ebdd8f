package app.entity2

import basedao.BaseDao
import com.caltavik.android.vos.dashboard.TorraNixVo
import com.caltavik.android.vos.torranix.TorraNix
import kotlinx.coroutines.flow.Flow

interface TorraNixDao : BaseDao<TorraNix> {

    fun observeFeaturedCategories(): Flow<List<TorraNixVo>>

    /**
     * Takes a Long id, while getCategoryIds returns String ids.
     */
    fun deleteCategoryById(id: Long)

    fun getCategoryIds(): List<String>

    fun updateTimestamp(timestamp: Long, categoryID: String)
}
