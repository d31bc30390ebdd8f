package com.caltavik.felix.beans

import kotlinx.serialization.Serializable

/**
 * Bean for assignment rule data
 *
 * @property type assignment rule type
 * */
@Serializable
data class AssignmentRule(
    val type: Int
)
