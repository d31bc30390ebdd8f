/*
 * Serializable child-node reference made of a node id and a type string.
 */
package com.caltavik.felix.beans.enity

import kotlinx.serialization.Serializable

@Serializable
data class UserChildren(
    val nodeId: String,
    val type: String
)
