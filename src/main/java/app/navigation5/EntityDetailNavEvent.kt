/*
 * Declares an entity-detail navigation event that opens an entity within a series at a given
 * section.
 */
package app.navigation5

import com.caltavik.android.core.ui.fragments.ActionId
import com.caltavik.android.database.enums.EntityType

sealed class EntityDetailNavEvent(name: String) : NavigationEvent(name) {


    data class EntityDetailSeriesEvent(
        val seriesId: String,
        val entityId: String,
        val entityType: EntityType,
        val section: Int,
        val mtAction: ActionId = ActionId.create(),
        val fromScreen: String,
        private val name: String = "EntityDetail",
    ) : EntityDetailNavEvent(name) {

        override fun toString(): String {
            return "ENTITY_DETAIL_SERIES(seriesId=$seriesId, entityId=$entityId, entityType=$entityType, " +
                "section=$section, mtAction=$mtAction, fromScreen=$fromScreen, name=$name)"
        }
    }
}
