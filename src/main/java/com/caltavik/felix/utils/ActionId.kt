/*
 * Represents an action handle with an id and a finish call. A shared Empty object marks that there
 * is no action, and its finish only logs.
 */
package com.caltavik.felix.utils

import com.caltavik.felix.core.logging.Logger

interface ActionId {
    val id: String
    fun finish()

    /**
     * Checks identity with the Empty object, not the id value.
     */
    val isEmpty get() = this is Companion.Empty

    companion object {
        fun empty(): ActionId = Empty

        object Empty : ActionId {
            private const val TAG = "EmptyActionId"
            override val id: String = ""
            override fun finish() {
                Logger.i(TAG, "calling finish on empty action id")
            }
        }
    }

}
