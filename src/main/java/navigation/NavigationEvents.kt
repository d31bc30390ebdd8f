package navigation

import app.contentplayer.PageType
import app.navigation5.ContentPage

/** The navigation events a list raises by name. */
object NavigationEvents {
    /** Opens a learning object of a module on the content screen. */
    fun OpenContent(
        pageType: PageType,
        entityId: String,
        nextEntityId: String,
        welbeTraId: String,
        entityVersion: Int,
        isInFullScreen: Boolean,
        isHallOfFame: Boolean,
        trackingPageName: String,
    ) = ContentPage.CONTENT_DETAIL(pageType, entityId, nextEntityId, welbeTraId, entityVersion, isInFullScreen, isHallOfFame, fromScreen = trackingPageName)
}
