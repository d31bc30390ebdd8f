package com.caltavik.felix.readiness.fragment

import com.caltavik.felix.readiness.type.SeriesInviteType
import com.caltavik.felix.readiness.type.UserSeriesVisibility

/**
 * Rating, invitation and the three module counts are nullable, so any may be absent;
 * certifications, series and visibility are always present.
 */
data class Program(
    val rating: Int?,
    val invitation: Invitation?,
    val totalModules: Int?,
    val completedModules: Int?,
    val inProgressModules: Int?,
    val certifications : Certifications,
    val series: Series,
    val visibility : UserSeriesVisibility
) {

    data class Series(
            val __typename: String,
            val programStatic: ProgramStatic)

    data class Invitation(
            /**
     * true, when series is pinned by user else false
     */
    val isPinned: Boolean,
    val inviteType: SeriesInviteType,
    val invitedOn: Int)

    /**
     * The three counts are always set, but data is nullable, so a null list is distinct from an
     * empty one.
     */
    data class Certifications(
            /**
     * Total number of earned certifications for the series
     */
    val awardedCount: Int,
    /**
     * Total certificates available to be earned for the series
     */
    val availableCount: Int,
    /**
     * Total number of certificates associated with this series
     */
    val total: Int,
    val data: List<Data>?)

    data class Data(
            val __typename: String,
            /**
             * Details of a certificate
             */
            val programCertificate: ProgramCertificate)
}
