/*
 * Saves a hub and its assets for offline use as a chain of steps inside an Arrow effect scope. It
 * fetches the hub's assets and fails with NO_ASSET_FOUND if there are none. It then asks the
 * remote source to save the hub and stores the matching hub row locally. Finally it stores the
 * assets and returns the hub's assets read back from the local database. Any failing step
 * short-circuits the scope with a FelixError.
 */
package com.caltavik.felix.quaranex.datasource

import arrow.core.Either
import arrow.core.continuations.EffectScope
import com.caltavik.felix.quaranex.beans.assets.SaveAssetResult
import com.caltavik.felix.quaranex.datasource.mappers.toQuaraNexDBO
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.utils.ActionId

internal class SaveHubOfflineBlock(
    private val repository : QuaraNexRepository,
    private val syncTime: Long,
    private val hubId: String,
    private val autoSync :Boolean,
    private val actionId: ActionId
) : suspend (EffectScope<FelixError>)-> List<SaveAssetResult>{
    override suspend fun invoke(channel: EffectScope<FelixError>): List<SaveAssetResult> {

        val listOfFIleTypes = with(channel) { repository.fetchAssetsForHub(syncTime, hubId,autoSync, actionId).bind() }

        if (listOfFIleTypes.isEmpty()){
            channel.shift<List<SaveAssetResult>>(
                FelixError(
                    ErrorCodes.NO_ASSET_FOUND,
                    type = ErrorType.Domain
                )
            )
        }

        val hubList = with(channel) { repository.remoteDatasource.saveHub(hubId, autoSync).bind() }

        // If the remote list has no entry with this hub id, no local hub row is written but the
        // assets are still saved; when one matches, syncTime becomes its ownerPrimId.
        val index = hubList.indexOfFirst { it.id ==  hubId}

        val hubSaveResult = if (index != -1)
            with(hubList[index]) {
                // The hub row starts QUEUED, with every count at zero.
                toQuaraNexDBO(
                    ownerPrimId = syncTime,
                    downloadStatus = MediaDownloadStatus.QUEUED,
                    successAssetCount = 0,
                    failedAssetCount = 0,
                    totalAssetCount = 0,
                    inProgressAssetCount = 0
                )
            }
        else null

        hubSaveResult?.let { quaraNexDBO ->

            with(channel) { repository.localDatasource.saveHub(quaraNexDBO, actionId).bind() }

        }

        val localFileTypesResult = repository.assetLocalDatasource.saveAssets(listOfFIleTypes, actionId)

        // An asset save failure is turned into a Database-typed error; on success the result is
        // what the local database now holds for the hub, not the fetched list.
        return when(localFileTypesResult){
            is Either.Right -> repository.assetLocalDatasource.fetchHubAssetsFromLocalDatabase(hubId,actionId)
            is Either.Left -> channel.shift(localFileTypesResult.value.toFelixError(ErrorType.Database))
        }
    }



}
