package app.di.offline

import kl.JsonKey

/**
 * Only assetId is required; every other field defaults to null when absent.
 */
data class SaveOfflineAssetData(
    @JsonKey("assetId")
    val assetId: String,
    @JsonKey("assetName")
    val assetName: String? = null,
    @JsonKey("mediaId")
    private val mediaId: String? = null,
    @JsonKey("mediaType")
    val mediaType: String? = null,
    @JsonKey("mediaSize")
    val mediaSize: Long? = null,
    @JsonKey("originalPath") private val originalPath: String? = null
)
