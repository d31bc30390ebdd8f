/*
 * Kinds of download; MEDIA is used whenever a type is null.
 */
package app.download.db

enum class DownloadType {
    MEDIA,
    ASSET,
    ASSET_DOWNLOAD_TO_DEVICE,
    ASSET_HUB
}
