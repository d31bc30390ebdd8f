/*
 * Treats received readiness data as a list of series ids, logs the list with a stack trace, then
 * removes their tags through the entity repository.
 */
package app.sync

import app.di.providers.EntityRepository
import app.util.LogUtils

class ReadinessSyncHandler(
    private val entityRepository: EntityRepository
) {

    fun deleteSeriesIds(data: Any) {
        data as List<String>
        LogUtils.logWithStack(
            "readiness_sync_handler",
            "SeriesIdsToBeDeleted: $data"
        )
        entityRepository.removeTags(seriesIds = data)
    }

    companion object
}
