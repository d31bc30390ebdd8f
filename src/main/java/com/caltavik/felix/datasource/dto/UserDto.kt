/*
 * Holds one user record: only id is required, and absent fields take their defaults, so a missing
 * name becomes an empty string rather than null.
 */
package com.caltavik.felix.datasource.dto

import com.caltavik.felix.beans.State
import kotlinx.serialization.Serializable

@Serializable
data class UserDto(
    val id: String,
    val name: String? = "",
    val email: String? = null,
    val username: String? = null,
    val pic: String? = null,
    val profilePic: String? = null,
    val state: State? = null
)
