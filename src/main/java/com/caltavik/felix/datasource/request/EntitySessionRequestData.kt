/*
 * Serializable entity and learner ids, with sessionNo defaulting to zero.
 */
package com.caltavik.felix.datasource.request

import kotlinx.serialization.Serializable

@Serializable
data class EntitySessionRequestData(
    val entityId:String,
    val learnerId:String,
    val sessionNo:Int =0,
)
