/*
 * Holds a due-date setting for kotlinx serialization: a type, a numeric value, an expiry action
 * and two optional flags.
 */
package com.caltavik.felix.content.beans.dtos.entity

import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.ExpiryAction
import kotlinx.serialization.Serializable

/**
 * The first three keys have no defaults, so they must be present even when null; enabled and
 * expired may be left out.
 */
@Serializable
data class DueDate(
    val dueDateType: DueDateType?,
    val value: Long?,
    val dueDateExpiryAction: ExpiryAction?,
    val enabled: Boolean ?= null,
    val expired: Boolean ?= null
)
