/*
 * Declares a DAO for ActivityMediaRelationship with only the operations inherited from BaseDao.
 */
package app.database.coaching

import basedao.BaseDao
import com.caltavik.android.database.entities.coaching.activities.ActivityMediaRelationship

interface ActivityMediaRelationshipDao :
    BaseDao<ActivityMediaRelationship>
