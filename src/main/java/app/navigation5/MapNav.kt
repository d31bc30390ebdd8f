/*
 * Defines the map navigation event, whose only subclass always passes the fixed event name
 * "CourseMapFragment" to NavigationEvent, whatever its fields hold.
 */
package app.navigation5

import app.contentplayer.PageType
import com.caltavik.android.vos.entity.EntityVoLite

sealed class MapNav(eventName: String) : NavigationEvent(eventName) {
    /**
     * entityVoLite may be null; the three via flags default to false and entityVersion to 1.
     */
    data class FULL_SCREEN_MAP(
        val pageType: PageType,
        val levelPosition: Int,
        val entityId: String,
        val nextEntityId: String,
        val isHallOfFame: Boolean,
        val entityVoLite: EntityVoLite?,
        val viaDeepLink: Boolean = false,
        val viaNotification: Boolean = false,
        val viaPushNotification: Boolean = false,
        val entityVersion: Int = 1,
        val fromScreen: String
    ) : MapNav("CourseMapFragment")
}
