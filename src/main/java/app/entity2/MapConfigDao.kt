/*
 * Declares a MapConfig lookup by entity id that may return null, and a vararg insert returning
 * Longs.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.content.course.MapConfig

interface MapConfigDao : BaseDao<MapConfig> {

    fun getMapConfig(entityId: String): MapConfig?

    fun insertMapConfigs(vararg mapConfigs: MapConfig): List<Long>
}
