/*
 * Reads and writes hub rows through generated query objects on one process-wide database, which a
 * method creates and stores in the global holder whenever it finds the holder empty. Single-row
 * and list reads return plain values, while the reactive reads return Flows built from the same
 * queries. Every write runs inside a traced transaction labelled with the caller's ActionId and a
 * fixed operation name. The offline hubs flow also writes the computed status and counts back for
 * each hub it emits, so collecting it updates the same hub rows it reads.
 */
package com.caltavik.felix.quaranex.datasource.local

import arrow.core.Either
import arrow.core.Option
import arrow.core.continuations.either
import com.caltavik.felix.quaranex.beans.hubs.InsideHub
import com.caltavik.felix.quaranex.beans.hubs.OfflineHubs
import com.caltavik.felix.quaranex.datasource.mappers.getMediaDownloadStatus
import com.caltavik.felix.quaranex.datasource.mappers.toQuaraNexAssetCounts
import com.caltavik.felix.quaranex.datasource.mappers.toOfflineHubsReactive
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.database.quaranex.QuaraNexDBO
import com.caltavik.felix.database.quaranex.AttributesByHubId
import com.caltavik.felix.executeAsList
import com.caltavik.felix.executeAsListFlow
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.executeAsOptionalFlow
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Holds no state of its own; each method looks up or creates the shared database before running
 * its query.
 */
class QuaraNexLocalDatasource {
    fun hubAsOption(hubId: String, actionId: ActionId): QuaraNexDBO? {
        // The shared database is created and stored on first use.
        val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
        // executeAsOneOrNull gives null when no row has this hubId, which is the caller's only
        // signal that the hub is absent.
        return database.quaranexQueries.byId(hubId).executeAsOneOrNull(actionId)
    }

    fun hub(hubId: String, actionId: ActionId): Flow<Option<QuaraNexDBO>> {
        val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
        // Same query as hubAsOption, but the result is wrapped in Option inside a Flow instead of
        // being returned as a nullable value once.
        return database.quaranexQueries.byId(hubId).executeAsOptionalFlow(actionId)
    }

    internal fun attributes(hubId: String, actionId: ActionId): List<AttributesByHubId> {
        val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
        return database.categoryQueries.attributesByHubId(hubId).executeAsList(actionId)
    }

    fun hubs(hubIds: List<String>, actionId: ActionId): Flow<List<QuaraNexDBO>> {
        val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
        return database.quaranexQueries.byIds(hubIds).executeAsListFlow(actionId)
    }

    internal fun getAssetsByHubId(hubId: String, actionId: ActionId): List<String> {
        val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
        // Rows with a null assetId are dropped, so the returned list can be shorter than the
        // number of rows the query matched.
        return database.quaranexQueries.assetsByHubId(hubId).executeAsList(actionId)
            .mapNotNull { it.assetId }
    }

    suspend fun saveHub(hubDBO: QuaraNexDBO, actionId: ActionId): Either<FelixError, Unit> =
        either {
            val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
            database.transactionTraced(actionId, "saveHubWithHubDBO") {
                database.quaranexQueries.insert(hubDBO)
            }
        }

    internal fun updateDownloadStatus(hubId: String, status: MediaDownloadStatus, actionId: ActionId) {
        val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
        database.transactionTraced(actionId, "updateDownloadStatusForHubId") {
            database.quaranexQueries.updateDownloadStatus(status, hubId)
        }
    }

    internal fun quaraNexAssetsDownloadCount(
        hubId: String,
        actionId: ActionId
    ): Flow<Option<InsideHub.QuaraNexAssetDownloadCounts>> {
        val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
        // The query takes a list of ids; passing a single-element list limits the counts to this
        // one hub.
        return database.quaranexQueries.quaraNexAssetDownloadCounts(listOf(hubId))
            .executeAsOptionalFlow(actionId)
            .map {
                // A Some whose row the mapper turns into null becomes None, so an unconvertible
                // row looks the same to collectors as a missing one.
                it.mapNotNull { counts -> counts.toQuaraNexAssetCounts() }
            }
    }

    internal fun updateDownloadStatusAndCounts(
        hubId: String,
        status: MediaDownloadStatus,
        successCount: Int,
        failedCount: Int,
        totalCount: Int,
        actionId: ActionId
    ) {
        val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
        database.transactionTraced(actionId, "updateDownloadStatusAndCounts") {
            // Arguments follow the query's parameter order, with hubId last as the row selector,
            // so status and all three counts are written by one statement.
            database.quaranexQueries.updateDownloadStatusAndCounts(
                status,
                successCount,
                failedCount,
                totalCount,
                hubId
            )
        }
    }

    internal fun offlineHubsReactive(actionId: ActionId):
        Flow<List<OfflineHubs.Hub>> {
        val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
        return database.quaranexQueries.offlineHubsReactive()
            .executeAsListFlow(actionId)
            .distinctUntilChanged()
            .map {
                // The mapped list passes downstream unchanged, but only after each hub has been
                // written back in its own transaction. For example, three offline hubs mean three
                // transactions per emission before collectors see the list.
                it.toOfflineHubsReactive().also {
                    globalDatabase.get() ?: Database(createDriverInternal()).also { created -> globalDatabase.set(created) }
                    // Keep the stored hub status and counts in line with the computed ones.
                    it.forEach { hub ->
                        updateDownloadStatusAndCounts(
                            hub.id,
                            hub.downloadStatus.getMediaDownloadStatus(),
                            hub.successAssetCount,
                            hub.failedAssetCount,
                            hub.totalSaveAssetCount,
                            actionId
                        )
                    }
                }
            }
    }

    internal fun updateHubAutoSync(hubId: String, autoSync: Boolean, actionId: ActionId) {
        val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
        database.transactionTraced(actionId, "updateHubAutoSyncForHubId") {
            // Only the auto-sync flag of the one hub matching hubId is changed.
            database.quaranexQueries.updateAutoSync(autoSync, hubId)
        }
    }

    internal fun updateIsNotificationShown(
        hubIds: List<String>,
        isNotificationShown: Boolean,
        actionId: ActionId
    ) {
        val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
        database.transactionTraced(actionId, "updateNotificationShownForHubIds") {
            // All the given hub ids get the same flag in one statement inside one traced
            // transaction.
            database.quaranexQueries.updateIsNotificationShown(
                isNotificationShown,
                hubIds
            )
        }
    }
}
