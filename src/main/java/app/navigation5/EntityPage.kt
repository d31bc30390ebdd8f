/*
 * Declares the entity navigation events; each subclass passes a fixed or defaulted name up to
 * NavigationEvent and carries the ids and origin screen its destination needs.
 */
package app.navigation5

import app.contentplayer.PageType
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.EntityVoLite

sealed class EntityPage(name: String) : NavigationEvent(name) {

    /**
     * Only the page type, ids, full-screen and hall-of-fame flags and fromScreen must be given;
     * the version defaults to 1 and every via flag to false.
     */
    data class ContentDetailPage(
        val pageType: PageType,
        val entityId: String,
        val nextEntityId: String,
        val welbeTraId: String,
        val entityVersion : Int = 1,
        val isInFullScreen : Boolean,
        val isHallOfFame : Boolean,
        val viaDeepLink : Boolean = false,
        val viaNotification : Boolean = false,
        val viaPushNotification : Boolean = false,
        val viaRemoteSearch : Boolean = false,
        val seriesId: String = "",
        val fromScreen : String,
        val name: String = "ContentDetail",
    ) : EntityPage(name)

    /**
     * pageName defaults to empty, and overriding name changes the event name passed to
     * NavigationEvent.
     */
    data class ENTITY_WEBVIEW(
        val url : String,
        val pageName: String = "",
        val fromScreen : String,
        val name : String = "ENTITY_WEBVIEW"
    ) : EntityPage(name)

    data class HallOfFamePage(
        val entityId : String,
        val nextEntityId : String,
        val seriesId : String,
        val viewType : Int,
        val selectedTab : Int,
        val isHallOfFame: Boolean,
        val entityVoLite: EntityVoLite? = null,
        val fromScreen: String,
        val name : String = "HALLOFFAME"
    ) : EntityPage(name)

    /**
     * The event name is fixed as QRCodeScanner and, unlike in the siblings, cannot be overridden.
     */
    data class QR_CODE_SCANNER(
        val entityVo: EntityVo?,
        val entityId: String,
        val seriesId: String,
        val fromScreen : String,
    ) : EntityPage("QRCodeScanner")



}
