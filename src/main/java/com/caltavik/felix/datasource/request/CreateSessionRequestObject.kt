/*
 * Serializable payload carrying an entity's id and version with a user id.
 */
package com.caltavik.felix.datasource.request

import kotlinx.serialization.Serializable

@Serializable
data class CreateSessionRequestObject(
    val entityVersion:Int,
    val entityId:String,
    val userId:String,
)
