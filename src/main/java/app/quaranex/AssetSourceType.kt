/*
 * Lists the two kinds of source an asset can come from.
 */
package app.quaranex

enum class AssetSourceType {
    ASSET,
    ASSET_HUB,
}
