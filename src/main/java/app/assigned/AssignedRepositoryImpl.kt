package app.assigned

import app.entity2.EntityVersionedDataDao
import com.caltavik.android.vos.DashboardVo
import com.caltavik.android.vos.entity.EntityVo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Reads the open, unlocked assigned entities from the entity view, which orders them by addedOn,
 * newest first.
 */
class AssignedRepositoryImpl(private val entityDao: EntityVersionedDataDao) : AssignedRepository {

    override fun getRecentlyAssigned(limit: Int): Flow<List<DashboardVo>> =
        entityDao.observeEntityVos(System.currentTimeMillis()).map { it.take(limit) }

    override fun getAssignedEntities(screenId: Int): Flow<List<EntityVo>> =
        entityDao.observeEntityVos(System.currentTimeMillis())
}
