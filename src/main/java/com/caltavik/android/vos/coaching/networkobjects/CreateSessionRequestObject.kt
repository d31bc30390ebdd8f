/*
 * Session-creation payload; Kotlin callers can read only entityId and userId.
 */
package com.caltavik.android.vos.coaching.networkobjects

data class CreateSessionRequestObject(
        val entityId: String,
        val userId: String,
        private val entityVersion: Int,
        private val scheduledFrom: Long?,
        private val scheduledUntil: Long?,
        private val isOldMission: Boolean = false)
