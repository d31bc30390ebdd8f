package app.navigation5

import app.contentplayer.PageType

sealed class ContentPage(name: String) : NavigationEvent(name) {

    /**
     * This has the same fields as EntityPage.ContentDetailPage but is a separate class, so the two
     * never compare equal, even with identical values.
     */
    data class CONTENT_DETAIL(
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
    ) : ContentPage(name)

}
