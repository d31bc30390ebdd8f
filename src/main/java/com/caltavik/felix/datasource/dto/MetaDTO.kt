/*
 * Maps the JSON "users" object to a nullable map of UserDto entries keyed by string.
 */
package com.caltavik.felix.datasource.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MetaDTO (
    @SerialName("users")
    val userMap: Map<String, UserDto>?
)
