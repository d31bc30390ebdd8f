/*
 * Interprets one entity's sync response, resets items that came back with blocking error codes,
 * and pushes WelbeTraUpdate events to observers. An error response emits an update only for
 * NO_ENTITY_LEARNER and always returns an empty list. A success picks the updatedData entries
 * whose code is in ErrorCodeFilter.blockingErrorCodes. If there are any, it resets their user data
 * to NOT_STARTED with zero progress and calls resetDirty on the repository. It then shows the
 * module-updated notification, emits one summary update and returns their ids.
 */
package app.sync2

import app.galritia.requester.WelbeTraUpdate
import app.galritia.requester.MediaEmbedEvent
import app.entity2.EntityVersionedDataDao
import app.entity2.WelbeTraUserDataDao
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.database.entities.content.WelbeTraAllData
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.felix.lapps.upsync.LOUpSync
import pelmevio.GalriTiaRepository
import pelmevio.firstOrNull
import app.contentplayer.ErrorCodeFilter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

internal class WelbeTraSyncHandler(
    private val userDataDao: WelbeTraUserDataDao,
    private val entityDao: EntityVersionedDataDao,
    private val galriTiaRepository: GalriTiaRepository,
    private val notificationHandler: ModuleUpdateNotifier
) : MediaEmbedEvent {
    /**
     * A PublishSubject replays nothing, so only subscribers attached at emission time receive an
     * update.
     */
    private val updates: PublishSubject<WelbeTraUpdate> = PublishSubject.create()
    override fun observeUpdates(): Observable<WelbeTraUpdate> = updates
    override fun handleSyncResponse(
        welbeTraAllDatas: List<WelbeTraAllData>?,
        response: ApiResponse,
        entityId: String,
        lastSyncedTimestamp: Long
    ): List<String> {
        // Precondition: the entity must exist in the DAO, otherwise this throws before the
        // response is examined.
        val entityVo = entityDao.getEntityVo(entityId)!!
        if (response is ApiResponse.Error) {
            val errorCode = response.errorResponse?.errorCode
            // This update carries a count of 0 and empty title and id.
            if (errorCode == ErrorCodes.NO_ENTITY_LEARNER) {
                updates.onNext(
                    WelbeTraUpdate(
                        entityId, errorCode, 0, "", "", entityVo.seriesId
                    )
                )
            }
            return emptyList()
        }
        when (response) {
            is ApiResponse.Success<*> -> {
                // Throws ClassCastException if a success carries any other payload type.
                val responseData = response.data as LOUpSync.Response
                val updatedData = responseData.updatedData

                // Example: updatedData {a → blocking code, b → no code} gives errorLoids [a].
                val errorLo =
                    updatedData.filterValues { ErrorCodeFilter.blockingErrorCodes.contains(ErrorCodes.from(it.errorCode)) }
                val errorLoids = errorLo.map { it.key }
                // With no blocking ids, nothing is reset, notified or emitted.
                if (errorLoids.isEmpty()) return errorLoids
                // Which entry counts as first depends on the map's iteration order.
                val firstLO = errorLo.values.firstOrNull()
                val firstLOErrorCode = ErrorCodes.from(firstLO?.errorCode)
                userDataDao.updateUserDataStates(
                    moduleUserDataIds = errorLoids,
                    parentWelbeTraId = null,
                    state = WelbeTraState.NOT_STARTED,
                    progress = 0,
                    startTime = null,
                    errorSequencing = false
                )
                galriTiaRepository.resetDirty(errorLoids, lastSyncedTimestamp, entityId)
                notificationHandler.showModuleUpdated(entityVo)
                // Title and id come from the first failed id; both are empty when
                // welbeTraAllDatas is null or lacks it.
                val errorLO = welbeTraAllDatas?.find { it.id == errorLoids.first() }?.welbeTra
                updates.onNext(
                    WelbeTraUpdate(
                        entityId = entityId,
                        errorCode = firstLOErrorCode,
                        errorLoCount = errorLoids.size,
                        errorLoTitle = errorLO?.media?.title.orEmpty(),
                        errorLoId = errorLO?.id.orEmpty(),
                        seriesId = entityVo.seriesId
                    )
                )
                return errorLoids
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
