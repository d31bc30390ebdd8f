/*
 * Data access contract for coaching mission nodes, adding nothing to BaseDao.
 */
package app.database.dao

import basedao.BaseDao
import com.caltavik.android.database.entities.coaching.nodes.CoachingMissionNode

interface CoachingMissionSource : BaseDao<CoachingMissionNode> {

}
