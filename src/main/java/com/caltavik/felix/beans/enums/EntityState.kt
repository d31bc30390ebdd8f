/*
 * Lifecycle states of an entity; from maps some server names onto these constants and never throws
 * for unknown input.
 */
package com.caltavik.felix.beans.enums

enum class EntityState {
  ADDED,
  REGISTERED,
  ACTIVE,
  DEACTIVATED,
  COMPLETED,
  INVITED,
  TIMEDOUT,
  SUBMITTED,
  SUBMITTED_ON_TIMEOUT,
  UNKNOWN;

  /** A state the entity does not leave: completed or timed out. */
  fun isFinal(): Boolean = this == COMPLETED || this == TIMEDOUT

  companion object {
    fun from(value: String): EntityState {
      return try {
        // IN_PROGRESS and NOT_STARTED are aliases; any other unknown name makes valueOf throw, and
        // the catch turns it into UNKNOWN.
        when (value) {
          "IN_PROGRESS" -> ACTIVE
          "NOT_STARTED" -> ADDED
          else -> valueOf(value)
        }
      } catch (ex: Exception) {
        UNKNOWN
      }

    }
  }
}
