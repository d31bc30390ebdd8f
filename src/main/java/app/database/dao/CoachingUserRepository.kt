/*
 * Data access for coaching users, adding lookups by one id or by several ids to BaseDao.
 */
package app.database.dao

import basedao.BaseDao
import com.caltavik.android.database.entities.coaching.User

interface CoachingUserRepository : BaseDao<User> {

    fun findUsersByIds(ids: List<String>): List<User>
    fun findUserById(id: String): User

}
