/*
 * Reads and changes hubs through GraphQL calls on a shared global-content client and returns each
 * outcome as an Either of FelixError or a result. Each method builds one operation, runs it, and
 * picks the needed field out of the response in a lambda. A null anywhere along that path shifts a
 * domain no-record error, so the caller gets Left instead of null. No state is kept, so calls need
 * no order.
 */
package com.caltavik.felix.quaranex.datasource.remote

import arrow.core.Either
import arrow.core.continuations.either
import com.caltavik.felix.quaranex.HubQuery
import com.caltavik.felix.quaranex.SaveHubMutation
import com.caltavik.felix.quaranex.UnSaveHubMutation
import com.caltavik.felix.quaranex.UpdateAutoSyncMutation
import com.caltavik.felix.quaranex.fragment.Hub
import com.caltavik.felix.quaranex.type.HubConfig
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.noRecordError
import com.caltavik.felix.core.network.executeMutation
import com.caltavik.felix.core.network.executeQuery
import com.caltavik.felix.core.network.globalContentGQLClient
import com.apollographql.apollo3.api.Optional

class QuaraNexRemoteDatasource {
    /**
     * bind unwraps the Either returned by executeQuery, so an error from the call itself also ends
     * the block as Left.
     */
    suspend fun hub(hubId: String): Either<FelixError, HubQuery.Hub> =
        either {
            globalContentGQLClient
                .get()
                .executeQuery(HubQuery(hubId)) { data ->
                    data?.repAssetLibrary?.hub ?: shift(noRecordError(ErrorType.Domain))
                }.bind()
        }

    /**
     * The one hub is wrapped in a single-item list of HubConfig. autoSync is a non-null Boolean,
     * so presentIfNotNull always sends it as present.
     */
    suspend fun saveHub(
        hubId: String,
        autoSync: Boolean,
    ): Either<FelixError, List<Hub>> =
        either {
            globalContentGQLClient
                .get()
                .executeMutation(
                    SaveHubMutation(
                        listOf(HubConfig(hubId, Optional.presentIfNotNull(autoSync))),
                    ),
                ) { data ->
                    data?.repAssetLibrary?.saveHub?.map { it.hub }
                        ?: shift(noRecordError(ErrorType.Domain))
                }.bind()
        }

    /**
     * hubIds is passed to the mutation as given, and only each entry's hub fragment is kept from
     * the reply.
     */
    suspend fun unSaveHub(hubIds: List<String>): Either<FelixError, List<Hub>> =
        either {
            globalContentGQLClient
                .get()
                .executeMutation(
                    UnSaveHubMutation(hubIds),
                ) { data ->
                    data?.repAssetLibrary?.unsaveHub?.map { it.hub } ?: shift(noRecordError(ErrorType.Domain))
                }.bind()
        }

    /**
     * The updateHubAutoSync strings are returned as they are, with no mapping.
     */
    suspend fun updateAutoSyncForHub(
        hubId: String,
        autoSync: Boolean,
    ): Either<FelixError, List<String>> =
        either {
            globalContentGQLClient
                .get()
                .executeMutation(
                    UpdateAutoSyncMutation(
                        HubConfig(hubId, Optional.presentIfNotNull(autoSync)),
                    ),
                ) { data ->
                    data?.repAssetLibrary?.updateHubAutoSync ?: shift(noRecordError(ErrorType.Domain))
                }.bind()
        }
}
