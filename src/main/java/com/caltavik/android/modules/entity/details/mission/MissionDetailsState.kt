/*
 * Sealed state type for mission details; Empty is its only subtype.
 */
package com.caltavik.android.modules.entity.details.mission

sealed class MissionDetailsState {
    object Empty : MissionDetailsState()
}
