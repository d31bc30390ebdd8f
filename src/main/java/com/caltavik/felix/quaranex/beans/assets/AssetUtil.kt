/*
 * Reads and sets flags in a packed integer of asset update state, with each flag's position taken
 * from AssetUpdateStateBit, and recomputes an asset's average rating when one user rates it.
 */
package com.caltavik.felix.quaranex.beans.assets

import com.caltavik.felix.quaranex.beans.enum_.AssetUpdateStateBit

/**
 * Infix and binds tighter than !=, so the single bit is masked first and any nonzero result means
 * the flag is set.
 */
fun isAssetBookmarked(stateBitValue: Int) =
    (1 shl AssetUpdateStateBit.BOOKMARK.bit) and stateBitValue != 0

fun isAssetDownloaded(stateBitValue: Int) =
    (1 shl AssetUpdateStateBit.DOWNLOAD.bit) and stateBitValue != 0

fun isAssetRatingUpdated(stateBitValue: Int) =
    (1 shl AssetUpdateStateBit.RATING.bit) and stateBitValue != 0

fun isAssetViewed(stateBitValue: Int) = (1 shl AssetUpdateStateBit.VIEW.bit) and stateBitValue != 0

fun isAssetSavedOffline(stateBitValue: Int) =
    (1 shl AssetUpdateStateBit.SAVE_OFFLINE.bit) and stateBitValue != 0

/**
 * Sets the save-offline bit and keeps the others; if the bit is already set, the value is returned
 * unchanged.
 */
fun updateAssetSavedOfflineBit(stateBitValue: Int) =
    stateBitValue.or(1 shl AssetUpdateStateBit.SAVE_OFFLINE.bit)


/**
 * totalRating is treated as the current average: with 4 ratings averaging 3.5, this user's old 2
 * changing to 5 gives (14-2+5)/4 = 4.25 and count 4, while a first rating of 5 gives (14+5)/5 =
 * 3.8 and count 5.
 */
fun calculateAvgRating(
    ratingCount: Long,
    totalRating: Double,
    oldUserRating: Int?,
    newUserRating: Int
): Pair<Double, Long> {
    var ratingCount = ratingCount

    var avgRating: Double
    val isUserRatedFirstTime = (ratingCount <= 0)
    // When the only rating is this user's own, the new rating replaces the average outright.
    val isRatingCountOne = (ratingCount == 1L && oldUserRating != null && oldUserRating > 0.0f)
    if (isUserRatedFirstTime || isRatingCountOne) {
        avgRating = newUserRating.toDouble()
        ratingCount = 1L
    } else {
        val totalRatingBeforeUser: Double = totalRating * ratingCount
        if (oldUserRating != null && oldUserRating > 0) {
            /* user-rating exists for this item, update total and non-user total using new rating */
            avgRating = (totalRatingBeforeUser - oldUserRating + newUserRating) / ratingCount
        } else {
            /* user-rating does not exist for this item, update total and non-user total using new rating */
            ratingCount += 1
            avgRating = (totalRatingBeforeUser + newUserRating) / ratingCount
        }
    }
    return Pair(avgRating, ratingCount)
}
