/*
 * A kotlinx-serializable value holding one entity id and one learner id.
 */
package com.caltavik.felix.datasource.request

import kotlinx.serialization.Serializable

@Serializable
data class EntitySummaryRequestData(val entityId: String, val learnerId: String)
