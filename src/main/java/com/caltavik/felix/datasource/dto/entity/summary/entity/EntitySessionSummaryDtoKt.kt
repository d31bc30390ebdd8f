/*
 * Converts a list of session summary DTOs one element at a time, using each item's toDTO
 * conversion.
 */
package com.caltavik.felix.datasource.dto.entity.summary.entity

import com.caltavik.felix.database.entity.summary.EntitySessionSummary

internal fun List<EntitySessionSummaryDto>.toDBO(): List<EntitySessionSummary> = map { it.toDTO() }
