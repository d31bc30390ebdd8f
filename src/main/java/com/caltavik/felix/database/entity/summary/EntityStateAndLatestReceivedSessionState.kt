/*
 * Pairs an entity's state with its latest received session state, either possibly null, and prints
 * both as a multi-line block.
 */
package com.caltavik.felix.database.entity.summary

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.SessionState

data class EntityStateAndLatestReceivedSessionState(
        val entityState:EntityState?,
        val sessionState:SessionState?
) {
        override fun toString(): String = """
  |EntityStateAndLatestReceivedSessionState [
  |  entityState: $entityState
  |  sessionState: $sessionState
  |]
  """.trimMargin()
}
