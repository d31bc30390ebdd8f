package app.navigation5

import com.caltavik.android.core.ui.fragments.ActionId
import com.caltavik.android.database.enums.EntityType
import com.caltavik.felix.beans.program.ProgramAccessType

/**
 * The private constructor means only the subtypes declared here can extend this class. Each one
 * passes a default screen name up to NavigationEvent, and callers can override it through the name
 * parameter.
 */
sealed class ContentDestination private constructor(name: String?) : NavigationEvent(name) {

    /**
     * Destination containing all the info to show an entry in a series or in a series step.
     *
     * @param seriesId Id of the series to which the entity belongs.
     * @param entityId Id of the entity to be shown.
     * @param entityType Type of entity to be shown.
     * @param mtAction Analytics identification object.
     * @param section Information regarding the series step to which the targeted entity belongs.
     */
    data class EntityDetailSeries(
        val seriesId: String,
        val entityId: String,
        val entityType: EntityType,
        val section: Int,
        val mtAction: ActionId = ActionId.create(),
        val fromScreen: String,
        private val name: String = "EntityDetail"
    ) :
        ContentDestination(name)


    /**
     * Destination containing information about an entity that can be shown in a webview.
     *
     * @param pageName Identifier of the specific URL.
     * @param url String containing the URL to be loaded in the webview.
     */
    data class EntityWebView protected constructor(private val url: String, private val pageName: String, private val fromScreen: String, private val name: String) :
        ContentDestination(name) {
        /**
         * url, pageName and fromScreen are private, so these getters are the only public way to
         * read them. name gets no getter, and unlike its siblings it has no default.
         */
        fun getUrl() = url
        fun getPageName() = pageName
        fun getFromScreen() = fromScreen
    }


    /**
     * Destination containing information of the recently assigned module
     */
    data class RecentlyAssignedModule(val fromScreen: String, private val name: String = "AssignedModule") : ContentDestination(name)


    /**
     * Destination containing information of the Series
     */
    data class SeriesDetail(
        val seriesId: String,
        val visibilityType: ProgramAccessType,
        private val tagID: String = "",
        private val tagName: String = "",
        val fromScreen: String,
        private val name: String = "SeriesDetail"
    ) : ContentDestination(name)
}
