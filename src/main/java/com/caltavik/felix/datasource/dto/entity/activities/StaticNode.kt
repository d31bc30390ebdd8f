/*
 * Serializable record pairing an integer type and id with a LearnerActivityStatic.
 */
package com.caltavik.felix.datasource.dto.entity.activities

import kotlinx.serialization.Serializable

@Serializable
data class StaticNode(val type: Int, val id: String, val obj: LearnerActivityStatic)
