package app.navigation5

import com.caltavik.android.vos.entity.EntityVo

sealed class DraftNavEvent(name: String) : NavigationEvent(name) {
    data class AllDraftsNavEvent(
        val entityID: String,
        val entityVo: EntityVo?,
        val name: String = "ALL_DRAFTS",
        val fromScreen: String,
    ) : DraftNavEvent(name = name) {
        /** The module's id under the name the drafts navigators read it by. */
        val entityId: String
            get() = entityID


        /**
         * Prints the ALL_DRAFTS label rather than the class name; name defaults to that label.
         */
        override fun toString(): String {
            return "ALL_DRAFTS(entityID=$entityID, entityVo=$entityVo, name=$name, fromScreen=$fromScreen)"
        }
    }

}
