/*
 * Serializable settings value that pairs an enabled flag and a required display criterion with an
 * optional cutoff, filter criterion and selection criterion, and holds no behaviour of its own.
 */
package com.caltavik.felix.content.beans.dtos.entity

import com.caltavik.felix.beans.enity.PassingCutoff
import com.caltavik.felix.beans.enums.FilterCriteria
import com.caltavik.felix.beans.enums.SelectionCriteria
import com.caltavik.felix.beans.enums.TopSubmissionDisplayCriteria
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The cutoff field is read and written under the key cutOff, and the three nullable fields default
 * to null, so input that lacks those keys still decodes.
 */
@Serializable
data class TopSubmissionSettings(
    val enabled: Boolean,
    val displayCriteria: TopSubmissionDisplayCriteria,
    @SerialName("cutOff")
    val cutoff: PassingCutoff? = null,
    val filterCriteria: FilterCriteria? = null,
    val selectionCriteria: SelectionCriteria? = null
)
