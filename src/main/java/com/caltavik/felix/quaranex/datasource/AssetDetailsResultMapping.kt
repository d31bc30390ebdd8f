/*
 * Combines the local asset lookup and the latest remote fetch state into one Result, logging which
 * outcome was sent.
 */
package com.caltavik.felix.quaranex.datasource

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.caltavik.felix.RemoteState
import com.caltavik.felix.quaranex.beans.assets.AssetDetails
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.isNotAuthorised
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.noRecordError
import com.caltavik.felix.core.logging.Logger

private const val TAG = "DataRepositoryUtils"

private fun mapToResult(
    optAsset: Option<AssetDetails.Asset>,
    remoteState: RemoteState,
): Result<AssetDetails.Asset> =
    when (optAsset) {
        is None ->
            when {
                // A not-authorised error is tested before every other case, so it fails the result
                // whether or not a local asset exists.
                remoteState is RemoteState.Error && remoteState.felixError.code.isNotAuthorised() -> {
                    Logger.i(TAG, "sent error")
                    Result.failure(remoteState.felixError)
                }
                // No local record yet while the remote call runs, so this reports loading instead
                // of a missing record.
                remoteState is RemoteState.Loading -> {
                    Logger.i(TAG, "sent loading")
                    Result.loading()
                }
                remoteState is RemoteState.Error -> {
                    Logger.i(TAG, "sent failure")
                    Result.failure(remoteState.felixError)
                }
                else -> Result.failure(noRecordError(ErrorType.Database))
            }

        is Some ->
            when {
                remoteState is RemoteState.Error && remoteState.felixError.code.isNotAuthorised() -> {
                    Logger.i(TAG, "sent error")
                    Result.failure(remoteState.felixError)
                }

                else -> {
                    Logger.i(TAG, "sent success")
                    // The second argument is true only while the remote state is Loading.
                    Result.success(optAsset.value, remoteState == RemoteState.Loading)
                }
            }
    }
