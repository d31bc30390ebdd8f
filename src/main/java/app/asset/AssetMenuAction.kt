/*
 * Lists every action the asset menu can offer, from bookmarking to sharing.
 */
package app.asset

enum class AssetMenuAction {
    DESCRIPTION,
    ADD_BOOKMARK,
    REMOVE_BOOKMARK,
    SAVE_OFFLINE,
    REMOVE_SAVED_ASSET,
    CANCEL_SAVING,
    RETRY_SAVING,
    DOWNLOAD_TO_DEVICE,
    SHARE_VIA_LINK,
    SHARE_VIA_EMAIL
}
