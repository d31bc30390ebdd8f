/*
 * Declares no members of its own, so only what BaseDao declares is available for SyncData.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.sync.SyncData

interface SyncDataDao : BaseDao<SyncData>
