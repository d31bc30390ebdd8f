/*
 * Declares a BaseDao for CoachingMissionFormUser with no members of its own.
 */
package co

import com.caltavik.android.database.entities.coaching.nodes.form.CoachingMissionFormUser
import basedao.BaseDao

interface CoachingMissionFormUserRepository: BaseDao<CoachingMissionFormUser>
