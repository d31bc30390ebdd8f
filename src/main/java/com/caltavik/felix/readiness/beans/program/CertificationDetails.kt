/*
 * Models a user's certificate: its award and expiry details, the rules for earning it and its
 * timeline events. Certificate holds a RuleWrapper that is loading, failed or carries conditions,
 * and each shown condition type checks one CertificateModule by status or by score. Whether
 * recertification criteria show is left to CertificationUtils.
 */
package com.caltavik.felix.readiness.beans.program

import com.caltavik.felix.beans.certification.CertificationState
import com.caltavik.felix.beans.certification.CertificationStatus
import com.caltavik.felix.beans.certification.CertificationValidity
import com.caltavik.felix.beans.certification.CertificationValidityType
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.time.DateRange

interface CertificationDetails {

    data class Certificate(
        val id: String,
        val usercertificateId: String?,
        val name: String,
        val description: String?,
        val state: CertificationState,
        val validity: CertificationValidity?,
        val isRecertificationEnabled: Boolean?,
        val recertificationPeriod: DateRange?,
        val userStatus: CertificationStatus,
        val awardedDate: Long?,
        val expirationDate: Long?,
        val certificateMediaUrl: String?,
        val ruleWrapper: RuleWrapper,
        val timeline: List<Timeline>
    ) {
        /**
         * The result comes only from CertificationUtils.isInRecertificationPeriod, given the
         * nullable recertification flag and period plus the user's status; the other certificate
         * fields are not read.
         */
        fun showRecertificationCriteria() = CertificationUtils.isInRecertificationPeriod(
            isRecertificationEnabled,
            recertificationPeriod,
            userStatus
        )
    }

    // Certificate Rule Section
    enum class ScoreType {
        ABS_SCORE, PERCENTAGE_SCORE, UNKNOWN__
    }

    enum class ComparatorType {
        EQUAL_TO, GREATER_THAN_OR_EQUAL_TO, GREATER_THAN, LESS_THAN, LESS_THAN_OR_EQUAL_TO,
        UNKNOWN__
    }

    /**
     * Has no members, so code reading a condition must check its concrete type, such as
     * ModuleStatusRuleCondition or ModuleScoreRuleCondition.
     */
    interface RuleCondition

    interface ModuleRuleCondition: RuleCondition {
        val module: CertificateModule
    }

    /**
     * status is nullable, so a condition can name a module without naming a status.
     */
    data class ModuleStatusRuleCondition(
        override val module: CertificateModule,
        val status: ModuleRuleConditionStatus?
    ) : ModuleRuleCondition
    /**
     * Keeps the score, its ScoreType and its ComparatorType together; this class itself does no
     * comparison.
     */
    data class ModuleScoreRuleCondition(
        override val module: CertificateModule,
        val score: Int,
        val scoreType: ScoreType,
        val comparator: ComparatorType
    ) : ModuleRuleCondition

    /**
     * Sealed, so a when over it covers exactly three cases: the RuleLoading singleton, RuleError
     * with its FelixError, or RuleData with its conditions.
     */
    sealed class RuleWrapper {
        object RuleLoading : RuleWrapper()
        data class RuleError(val felixError: FelixError) : RuleWrapper()
        data class RuleData(
            val conditions: List<RuleCondition>,
        ) : RuleWrapper()
    }

    //Timeline section
    sealed interface Timeline {
        data class Awarded(
            val date: Long,
        ) : Timeline

        /**
         * The only timeline entry whose date may be null, and its type may be null too.
         */
        data class Validity(
            val date: Long?,
            val type: CertificationValidityType?
        ) : Timeline

        data class CertificateExpire(
            val date: Long,
        ) : Timeline

        data class RecertificationPeriodStarted(
            val date: Long,
        ) : Timeline

        data class RecertificationPeriodEnd(
            val date: Long,
        ) : Timeline
    }


    data class CertificateModule(
        val id: String,
        val type: EntityType,
        val name: String //Module Name
    )

    enum class ModuleRuleConditionStatus {
        IN_PROGRESS, COMPLETED, ACTIVE, SUBMITTED, TIMEDOUT, SUBMITTED_ON_TIMEOUT, PASS, FAIL,
        ENROLLED, ATTENDED, NOT_ATTENDED, WAITING, UNKNOWN
    }
}
