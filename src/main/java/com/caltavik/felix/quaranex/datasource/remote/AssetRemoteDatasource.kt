/*
 * Wraps the asset-library GraphQL queries and mutations, each taking the shared client from
 * globalContentGQLClient.get() and passing a lambda that pulls the needed part out of the
 * response. Methods built with an either block use shift to turn a missing or empty payload into a
 * Domain noRecordError, then bind the executor's result so that error and any Left from the
 * executor both come back as Left. The other methods return whatever the lambda yields, including
 * null or empty lists, without raising an error. The class holds no fields, so its methods share
 * no state and can be called in any order.
 */
package com.caltavik.felix.quaranex.datasource.remote

import arrow.core.Either
import arrow.core.continuations.either
import com.apollographql.apollo3.api.Optional
import com.caltavik.felix.quaranex.AssetQuery
import com.caltavik.felix.quaranex.AssetSearchResponse
import com.caltavik.felix.quaranex.AssetsQuery
import com.caltavik.felix.quaranex.FetchAllAssetsIdsQuery
import com.caltavik.felix.quaranex.FetchAssetFilesByIdQuery
import com.caltavik.felix.quaranex.FetchAssetsByIdQuery
import com.caltavik.felix.quaranex.FetchUpdatedAssetsQuery
import com.caltavik.felix.quaranex.MarkAsSavedForOfflineMutation
import com.caltavik.felix.quaranex.MarkAsUnSavedForOfflineMutation
import com.caltavik.felix.quaranex.SearchAssetsQuery
import com.caltavik.felix.quaranex.SyncAssetMutation
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.assets.response.FetchUpdatedAssetsResponse
import com.caltavik.felix.quaranex.datasource.attributes
import com.caltavik.felix.quaranex.datasource.engagementTypes
import com.caltavik.felix.quaranex.datasource.hubIds
import com.caltavik.felix.quaranex.datasource.sharedByMe
import com.caltavik.felix.quaranex.datasource.sort
import com.caltavik.felix.quaranex.fragment.Asset
import com.caltavik.felix.quaranex.type.RepAssetInteractionInput
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.noRecordError
import com.caltavik.felix.core.network.executeMutation
import com.caltavik.felix.core.network.executeQuery
import com.caltavik.felix.core.network.globalContentGQLClient

class AssetRemoteDatasource {

    /**
     * Returns Left with noRecordError when the response, the library node or the asset itself is
     * null.
     */
    suspend fun asset(assetId: String): Either<FelixError, AssetQuery.Asset> = either {
        globalContentGQLClient.get().executeQuery(AssetQuery(assetId)) { response ->
            response?.repAssetLibrary?.asset ?: shift(noRecordError(ErrorType.Domain))
        }.bind()
    }

    /**
     * Has no either block, so a missing assets list comes back as Right(null) instead of an error.
     */
    suspend fun assets(ids: List<String>): Either<FelixError, List<AssetsQuery.Asset?>?> {
        return globalContentGQLClient.get().executeQuery(AssetsQuery(ids)) { response ->
            response?.repAssetLibrary?.assets
        }
    }

    /**
     * An empty list is treated the same as a null one, so callers get either at least one asset or
     * a noRecordError.
     */
    suspend fun assetsById(ids: List<String>): Either<FelixError, List<FetchAssetsByIdQuery.Asset>> = either {
        globalContentGQLClient.get().executeQuery(FetchAssetsByIdQuery(ids)) { response ->
            response?.repAssetLibrary?.asset?.takeIf { it.isNotEmpty() } ?: shift(
                noRecordError(ErrorType.Domain)
            )
        }.bind()
    }

    suspend fun fetchAllAssets(): Either<FelixError, FetchUpdatedAssetsResponse> {
        // A missing edges list gives an empty id list rather than an error.
        return globalContentGQLClient.get().executeQuery(FetchAllAssetsIdsQuery()) { response ->
            val assets = response?.repAssetLibrary?.allAsset?.edges?.map { it.node.id } ?: emptyList()
            // The file part is null because this query carries no changed-file data.
            FetchUpdatedAssetsResponse(null, assets)
        }
    }

    internal suspend fun fetchAssetMediaById(ids: List<String>): Either<FelixError, List<FetchAssetFilesByIdQuery.Asset>> =
        either {
            globalContentGQLClient.get().executeQuery(FetchAssetFilesByIdQuery(ids)) { response ->
                response?.repAssetLibrary?.asset?.takeIf {
                    it.isNotEmpty()
                } ?: shift(noRecordError(ErrorType.Domain))
            }.bind()
        }

    /**
     * A missing changeAsset aborts the whole call with noRecordError, even when allAsset edges are
     * present.
     */
    suspend fun fetchUpdatedAssetIds(timestamp: Long): Either<FelixError, FetchUpdatedAssetsResponse> = either {
        globalContentGQLClient.get().executeQuery(
            FetchUpdatedAssetsQuery(timestamp)
        ) { response ->
            val file =
                (response?.repAssetLibrary?.changeAsset ?: shift(noRecordError(ErrorType.Domain))).file
            // A missing allAsset only yields an empty id list.
            val assets =
                response?.repAssetLibrary?.allAsset?.edges?.map { it.node.id } ?: emptyList()

            // Null entries are dropped from file; a missing file stays null.
            FetchUpdatedAssetsResponse(file?.filterNotNull(), assets)
        }.bind()
    }

    /**
     * A missing saveAsset yields Right(emptyList()), so an empty result does not show whether the
     * payload was absent.
     */
    internal suspend fun markAsSaved(ids: List<String>): Either<FelixError, List<Asset>> {
        return globalContentGQLClient.get().executeMutation(
            MarkAsSavedForOfflineMutation(ids)
        ) { response ->
            response?.repAssetLibrary?.saveAsset?.map { it.asset } ?: emptyList()
        }
    }

    /**
     * Passes the nullable unsaveAsset list through unchanged.
     */
    internal suspend fun markAsUnSaved(ids: List<String>): Either<FelixError, List<MarkAsUnSavedForOfflineMutation.UnsaveAsset>?> {
        return globalContentGQLClient.get().executeMutation(
            MarkAsUnSavedForOfflineMutation(ids)
        ) { response ->
            response?.repAssetLibrary?.unsaveAsset
        }
    }

    suspend fun searchAsset(request: AssetSearch.Request): Either<FelixError, AssetSearchResponse> = either {

        // presentIfNotNull leaves each null filter or cursor out of the variables instead of
        // sending an explicit null.
        val query = SearchAssetsQuery(
            first = request.pageInfo.size,
            after = Optional.presentIfNotNull(request.pageInfo.startCursor),
            search = Optional.presentIfNotNull(request.search),
            hubIds = Optional.presentIfNotNull(request.hubIds()),
            attributes = Optional.presentIfNotNull(request.attributes()),
            assetEngagementFilter = Optional.presentIfNotNull(request.engagementTypes()),
            sharedByMe = Optional.presentIfNotNull(request.sharedByMe()),
            sort = Optional.presentIfNotNull(request.sort())
        )

        globalContentGQLClient.get().executeQuery(query) { response ->
            val assetsList = response?.repAssetLibrary?.search?.assets?.pageInfo
            // mapNotNull drops edges whose asset is null; only a missing edges list raises
            // noRecordError, so an empty edges list gives Right with no assets.
            val assets = response?.repAssetLibrary?.search?.assets?.edges?.mapNotNull {
                it.node.asset
            } ?: shift(noRecordError(ErrorType.Domain))

            // When pageInfo is missing, the defaults of an empty cursor, false and 0 signal that
            // there are no further pages.
            AssetSearchResponse(
                assets,
                assetsList?.endCursor ?: "",
                assetsList?.hasNextPage ?: false,
                assetsList?.total ?: 0
            )
        }.bind()
    }

    /**
     * Null entries are filtered out before the emptiness check, so a result of [null, null]
     * becomes empty and yields noRecordError.
     */
    internal suspend fun syncStats(
        input: RepAssetInteractionInput
    ): Either<FelixError, List<SyncAssetMutation.InsertInteraction>> = either {
        globalContentGQLClient.get().executeMutation(
            SyncAssetMutation(Optional.presentIfNotNull(input))
        ) { response ->
            response?.repAssetLibrary?.insertInteractions?.filterNotNull()?.takeIf { it.isNotEmpty() } ?: shift(noRecordError(ErrorType.Domain))
        }.bind()
    }
}
