/*
 * Gson record of one asset saved offline, with each property bound to a JSON key of the same name;
 * mediaId and originalPath are private to callers but still serialised.
 */
package app.di.offline

import com.google.gson.annotations.SerializedName

data class SaveOfflineAssetData(
    @SerializedName("assetId")
    val assetId: String,
    @SerializedName("assetName")
    val assetName: String? = null,
    @SerializedName("mediaId")
    private val mediaId: String? = null,
    @SerializedName("mediaType")
    val mediaType: String? = null,
    @SerializedName("mediaSize")
    val mediaSize: Long? = null,
    @SerializedName("originalPath") private val originalPath: String? = null
)
