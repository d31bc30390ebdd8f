/*
 * Declares the navigation event that opens one entity's drafts and records the screen the request
 * came from.
 */
package app.navigation5

import com.caltavik.android.vos.entity.EntityVo

sealed class DraftPage(name: String) : NavigationEvent(name) {

    data class ALL_DRAFTS(
        val entityID: String,
        val entityVo: EntityVo?,
        val name: String = "ALL_DRAFTS",
        val fromScreen : String
    ) : DraftPage(name)

}
