/*
 * Collapses the entity states into the display status set, pairing each prefixed spelling with its
 * plain one.
 */
@file:JvmName("EntityStateKt")

package com.caltavik.android.database.enums

fun EntityState.toEntityStatus(): EntityStatus {
    // Exhaustive when with no else, so a new EntityState constant fails compilation until mapped
    // here; deactivated states map to UNKNOWN.
    return when (this) {
        EntityState.EntityState_ACTIVE, EntityState.ACTIVE -> EntityStatus.IN_PROGRESS
        EntityState.COMPLETED, EntityState.EntityState_COMPLETED -> EntityStatus.COMPLETED
        EntityState.ADDED, EntityState.REGISTERED,
        EntityState.INVITED, EntityState.CHALLENGE_ADDED -> EntityStatus.NOT_STARTED
        EntityState.TIMEDOUT -> EntityStatus.TIMEDOUT
        EntityState.SUBMITTED -> EntityStatus.SUBMITTED
        EntityState.SUBMITTED_ON_TIMEOUT -> EntityStatus.SUBMITTED_ON_TIMEOUT
        EntityState.UNKNOWN, EntityState.DEACTIVATED, EntityState.EntityState_DEACTIVATED -> EntityStatus.UNKNOWN
    }
}
