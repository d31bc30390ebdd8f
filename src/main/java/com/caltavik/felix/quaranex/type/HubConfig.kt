/*
 * Pairs a hub id with an optional auto-sync flag, which stays Optional.Absent unless the caller
 * sets it.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.Optional


data class HubConfig(
		val hubId: String,
		val autoSync: Optional<Boolean?> = Optional.Absent
)
