/*
 * Declares a DAO for LearnerActivityRecord with only the operations inherited from BaseDao.
 */
package app.database.coaching

import basedao.BaseDao
import com.caltavik.android.database.entities.coaching.activities.LearnerActivityRecord

interface LearnerActivityRecordDao :
    BaseDao<LearnerActivityRecord>
