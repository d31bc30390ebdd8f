/*
 * Bundles an asset's properties into one list row. Its id defaults to the fixed string
 * "properties", so only one such row fits in a list.
 */
package app.asset

import com.caltavik.android.vos.RecyclerRowItem

data class AssetProperties(
    val assetOwner: AssetPropertyValue,
    val description: AssetPropertyValue,
    val isAttributesExpanded: Boolean,
    val attributes: List<AssetAttribute>,
    val usage: AssetPropertyValue,
    val expirationDate: AssetPropertyValue,
    val downloadable: String,
    val hubs: String,
    val id: String = "properties"
) : RecyclerRowItem<String> {
    override val itemId: String
        get() = id

    /**
     * The empty companion lets other code attach extension members to AssetProperties.
     */
    companion object
}
