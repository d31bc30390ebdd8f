/*
 * Holds one learner's assignment to an entity as read from JSON, with serialized names mapping
 * JSON keys onto differently named properties. Two properties live in the class body, so JSON
 * fills them but the generated equals, hashCode, copy and toString ignore them.
 */
package com.caltavik.android.parser.dwo.module.base

import app.annotations.FieldMarker
import com.caltavik.android.database.enums.EntityState
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.parser.dwo.module.State
import com.caltavik.felix.beans.enums.ModuleRelevance
import com.google.gson.annotations.SerializedName

data class EntityLearner (
    @SerializedName("entityId")
    val entityId: String,

    @SerializedName("id")
    val learnerEntityId: String?,

    @SerializedName("userId")
    val learnerId: String,

    val entityVersion: Long,
    val entityType: String,
    val entityState: EntityState,
    val addedOn: Long,
    val dueOn: Long,
    val dueDateAction: ExpiryAction?,
    val dueDate: Long?,
    val locked: Boolean,
    var sessionStateCurrent: SessionState?,
    val entityUserESignStatus: EntityUserESignStatus?,
    val moduleRelevance: ModuleRelevance?,
    ) {
    @FieldMarker
    @SerializedName("sessionState")
    var sessionStateFromJson: SessionStateObj? = null

    // Filled in only by the JSON parser
    @SerializedName("state")
    var stateFromParser: State? = null
        /**
         * Outside code cannot assign this, so only reflection-based parsing can set it.
         */
        private set

}
