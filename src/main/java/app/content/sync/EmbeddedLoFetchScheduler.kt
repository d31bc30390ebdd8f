/*
 * Given a parent learning object id, this checks that the object has embedded children, looks up
 * the object and its version, logs, then asks the fetch API for its entity page at high priority,
 * stamped with the current time. A null id, no children, no object, or a null version returns
 * early with no fetch.
 */
package app.content.sync

import app.sync.di.EntityFetchApi
import app.sync.di.FetchPriority
import app.entity2.WelbeTraDao
import app.entity2.MediaDao
import app.util.CalendarHelper
import app.util.LogUtils
import app.util2.ModuleType

/**
 * Handles embedded ELO fetch scheduling after a parent Learning Object is downloaded.
 */
class EmbeddedLoFetchScheduler(
    private val dataFetcher: EntityFetchApi,
    private val contentDao: MediaDao,
    private val welbeTraDao: WelbeTraDao,
) {
    fun scheduleEloFetch(welbeTraId: String?) {
        if (welbeTraId == null) return
        val eloList = contentDao.getChildrenOf(welbeTraId)
        // Only the first child row's children list is checked, so later rows are never looked at.
        if (eloList.firstOrNull()?.children.isNullOrEmpty()) return
        val welbeTra = welbeTraDao.getLearningObjectsForParent(welbeTraId).firstOrNull() ?: return
        val entityVersion = welbeTra.version ?: return
        LogUtils.logWithStack(
            ModuleType.EMBED_LO.name,
            "Downloaded Lo $welbeTraId with children : " +
                "Scheduling ELO Fetch Call " +
                "entityId : ${welbeTra.entityId}  entityVersion : $entityVersion"
        )
        dataFetcher.fetchEntityPage(
            welbeTraId,
            welbeTra.entityId ?: return,
            entityVersion,
            CalendarHelper.currentTimeMillis(),
            FetchPriority.HIGH,
        )
    }
}
