/*
 * Save-draft result; remoteDraftOrder is nullable and may be absent.
 */
package com.caltavik.android.vos.coaching.networkobjects

data class SaveDraftResponse(
        val activityRecordId: String, val remoteDraftOrder: Int?)
