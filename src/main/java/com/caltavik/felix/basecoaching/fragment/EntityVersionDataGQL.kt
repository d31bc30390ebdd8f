/*
 * Holds one module version as immutable nested values: identifiers, version number and type at the
 * top, plus a nullable mission block carrying cut-off, top-missions display and certificate expiry
 * settings, each level tagged with its own __typename string.
 */
package com.caltavik.felix.basecoaching.fragment

import com.caltavik.felix.basecoaching.type.ModuleType
import com.caltavik.felix.basecoaching.type.PlayableObjectType
import com.caltavik.felix.basecoaching.type.TimePeriodUnitType
import com.caltavik.felix.basecoaching.type.TopMissionsDisplay

data class EntityVersionDataGQL(
    val __typename: String,
    val moduleId: String,
    val version: Int,
    val type: ModuleType,
    val randomizationEnabled: Boolean?,
    val playableObjectId: String,
    val playableObjectType: PlayableObjectType,
    val onMission: OnMission?
) {
    /**
     * The cut-off and top-missions display are always present here, while either expiry part may
     * be null.
     */
    data class OnMission(
        val __typename: String,
        val passingCutOff: PassingCutOff,
        val displayTopMissions: DisplayTopMissions,
        val certificateExpiryPeriodValue: CertificateExpiryPeriodValue?,
        val certificateExpiryPeriodUnit: CertificateExpiryPeriodUnit?
    )

    /**
     * The types allow score to be null whether or not enabled is true.
     */
    data class PassingCutOff(
        val __typename: String,
        val score: Int?,
        val enabled: Boolean
    )

    data class DisplayTopMissions(
        val __typename: String,
        val displayCriteria: TopMissionsDisplay
    )

    /**
     * The expiry period is split in two: the number lives here, the unit in
     * CertificateExpiryPeriodUnit, and each can be null at either nesting level.
     */
    data class CertificateExpiryPeriodValue(
        val __typename: String,
        val expiry: Expiry
    )

    data class Expiry(
        val __typename: String,
        val value: Int?
    )

    data class CertificateExpiryPeriodUnit(
        val __typename: String,
        val expiry: Expiry1
    )

    /**
     * Separate from Expiry because it holds the unit type rather than the numeric value.
     */
    data class Expiry1(
        val __typename: String,
        val unitType: TimePeriodUnitType?
    )
}
