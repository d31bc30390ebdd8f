/*
 * Pairs the asset's total rating text with the user's own numeric rating.
 */
package app.asset

data class AssetOverallRatingVo(
    val totalRating: String,
    val myRating: Float
)
