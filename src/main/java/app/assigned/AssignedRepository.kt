package app.assigned

import com.caltavik.android.vos.DashboardVo
import com.caltavik.android.vos.entity.EntityVo
import kotlinx.coroutines.flow.Flow

/**
 * The entities assigned to the learner, newest first, for the dashboard's recently assigned row
 * and its full list.
 */
interface AssignedRepository {
    fun getRecentlyAssigned(limit: Int): Flow<List<DashboardVo>>
    fun getAssignedEntities(screenId: Int): Flow<List<EntityVo>>
}
