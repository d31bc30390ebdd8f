/*
 * Bundles a remote-fetch flag with the identifiers for one activity, all required.
 */
package com.caltavik.felix.models

data class ActivityRequest(
    val fetchRemote: Boolean,
    val entityId: String,
    val learnerId: String,
    val reviewerId: String,
    val entityVersion: Int,
    val sessionNo: Int
)
