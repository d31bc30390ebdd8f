/*
 * Records one pending action for an entity; the references are fixed, but the payload map can
 * still change in place.
 */
package com.caltavik.android.parser.dwo.module.base

import java.util.Date

data class EntityPendingAction(
        val entityId: String,
        val actionType: EntityPendingActionType,
        val actionOrder: Int,
        val actionTimeStamp: Date,
        val actionPayload: MutableMap<String, String>,
        val actionStatus: ActionStatus,
        val errorPayload: String
    )
