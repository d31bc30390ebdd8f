/*
 * Serializable payload holding entity progress, user data and an error code, each nullable and
 * null when its key is absent.
 */
package com.caltavik.felix.lapps.upsync.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DataWrapper (
    @SerialName("entityData")
    val entityData: EntityData? = null,
    @SerialName("userData")
    val userData: WelbeTraUserData? = null,
    @SerialName("errorCode")
    val errorCode: String? = null
)
