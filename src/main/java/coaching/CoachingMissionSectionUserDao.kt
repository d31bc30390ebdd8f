/*
 * Data access for per-user coaching mission section records, using only the base operations.
 */
package coaching

import basedao.BaseDao
import com.caltavik.android.database.entities.coaching.nodes.section.CoachingMissionSectionUser

interface CoachingMissionSectionUserDao : BaseDao<CoachingMissionSectionUser>
