/*
 * Updates an asset's rating fields inside a traced transaction named "saveRatingForAsset", reusing
 * the shared database or creating it on first call.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.CoroutineScope

/**
 * Values go to setRating unchanged, with no range or sign checks here. For example, a negative
 * ratingCount is passed straight through.
 */
suspend fun CoroutineScope.saveRating(
    actionId: ActionId,
    userRating: Int,
    totalRating: Double,
    ratingCount: Long,
    isDirty: Boolean,
    assetId: String
) {
    // Creates and stores the shared database on first use
    (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database.let { database ->
        database.transactionTraced(actionId, "saveRatingForAsset") {
            // assetId is passed last.
            database.assetsQueries.setRating(
                userRating,
                totalRating,
                ratingCount,
                isDirty,
                assetId
            )
        }
    }
}
