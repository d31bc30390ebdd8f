/*
 * Holds one media row's data and uses the media id as the row's item id.
 */
package app.asset

import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.vos.RecyclerRowItem

data class AssetMediaVo(
    val id: String,
    val mediaUrl: String,
    val mediaPlaceHolder: Int,
    val mediaDescription: String,
    val mediaType: MediaType
) : RecyclerRowItem<String> {
    override val itemId: String
        get() = id
}
