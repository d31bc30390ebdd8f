/*
 * Brings together a local certification store and remote fetches to serve certificate data as
 * domain objects. Detail requests emit the locally stored certificate at once, then fetch its
 * condition rules remotely and emit it again with those rules or the fetch error.
 * fetchCertificates pulls a program's certificates remotely and writes them locally, so the local
 * reads depend on an earlier successful fetch. Rule expressions from the remote query are
 * flattened into one list of domain rule conditions.
 */
package com.caltavik.felix.readiness.repo

import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.governance.fragment.CertificateModule
import com.caltavik.felix.readiness.beans.program.CertificationDetails
import arrow.core.continuations.effect
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.noRecordError
import com.caltavik.felix.core.database.adapters.EnumColumnAdapter
import com.caltavik.felix.governance.CertificateConditionsQuery
import com.caltavik.felix.readiness.beans.program.CertificationList
import com.caltavik.felix.readiness.local.CertificationLocalDatasource
import com.caltavik.felix.readiness.mapper.toCertificationDetail
import com.caltavik.felix.readiness.mapper.toCertificationList
import com.caltavik.felix.readiness.mapper.toDBO
import com.caltavik.felix.readiness.remote.fetchCertificateConditionRules
import com.caltavik.felix.readiness.remote.fetchProgramCertifications
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Copies id and name as they are; the entity type is looked up from the raw value of the query's
 * type.
 */
fun CertificateModule.toCertificateModule(): CertificationDetails.CertificateModule {
    return CertificationDetails.CertificateModule(
        this.id,
        EntityType.from(this.type.rawValue),
        this.name
    )
}

class CertificationRepository {
    /**
     * Each repository builds its own local datasource, which all methods below share.
     */
    val localDatastore = CertificationLocalDatasource()

    /**
     * The flow emits twice: first the stored certificate with rules in a loading state, then the
     * same certificate with the loaded rules or the rule error. A missing local record throws
     * noRecordError instead of emitting.
     */
    fun certificateWithCriteria(
        ruleId: String,
        certificateId: String,
        actionId: ActionId,
    ): Flow<CertificationDetails.Certificate> =
        flow {
            val dbo = localDatastore.certificateWithCriteria(certificateId, actionId = actionId)
            // Emit certificate details without rules
            emit(
                dbo?.toCertificationDetail(ruleWrapper = CertificationDetails.RuleWrapper.RuleLoading)
                    ?: throw noRecordError(ErrorType.Domain),
            )

            // Fetch rule details and update in existing data
            emit(
                effect<FelixError, CertificationDetails.Certificate> {
                    // bind ends the effect early with the FelixError if the remote rule fetch
                    // failed, which sends control to the first fold branch.
                    val rules = fetchCertificateConditionRules(ruleId).bind()
                    val list = rules.mapRuleToDomain()
                    val data =
                        localDatastore.certificateWithCriteria(
                            certificateId,
                            actionId = actionId,
                        )
                            ?: throw noRecordError(ErrorType.Domain)

                    // The certificate is read again after the remote call, so the second emission
                    // reflects the local record as it is at that point.
                    return@effect data.toCertificationDetail(ruleWrapper = CertificationDetails.RuleWrapper.RuleData(list))
                }.fold(
                    {
                        (
                            localDatastore.certificateWithCriteria(
                                certificateId,
                                actionId = actionId,
                            )
                                ?: throw noRecordError(ErrorType.Domain)
                        ).toCertificationDetail(
                            ruleWrapper = CertificationDetails.RuleWrapper.RuleError(it),
                        )
                    },
                    {
                        // Success branch: the certificate built inside the effect is emitted
                        // unchanged.
                        it
                    },
                ),
            )
        }

    /**
     * Each new list from the local store is mapped to domain objects, so the flow follows later
     * inserts.
     */
    fun certificatesByResourceId(
        resourceId: String,
        actionId: ActionId,
    ): Flow<List<CertificationList.Certificate>> =
        localDatastore.certificatesByResourceId(resourceId, actionId).map { list ->
            list.toCertificationList()
        }

    /**
     * Never returns success(false): a remote failure becomes Result.failure, and a successful
     * fetch is stored and reported as success(true).
     */
    suspend fun fetchCertificates(
        programId: String,
        actionId: ActionId,
    ): Result<Boolean> {
        // Every fetched certificate is converted to a DBO tagged with the requested programId
        // before anything is stored.
        return fetchProgramCertifications(programId).map { list ->
            list.map { it.toDBO(programId) }
        }.fold(
            {
                Result.failure(it)
            },
            {
                // The insert also receives the program id as a one-element list.
                localDatastore.insert(
                    it,
                    listOf(programId),
                    actionId = actionId,
                )
                Result.success(true)
            },
        )
    }

    /**
     * Expressions are handled in order; within each, score conditions come before status
     * conditions. An expression with neither kind adds nothing, and an empty input gives an empty
     * list.
     */
    fun List<CertificateConditionsQuery.Expression>.mapRuleToDomain(): List<CertificationDetails.RuleCondition> {
        val list = mutableListOf<CertificationDetails.RuleCondition>()
        forEach {
            // Comparator and score type use enum valueOf on the raw value, so a raw value with no
            // matching constant throws IllegalArgumentException.
            it.onModuleScoreRuleCondition?.moduleScoreRuleCondition?.map { rule ->
                CertificationDetails.ModuleScoreRuleCondition(
                    module =
                        rule.module.certificateModule.toCertificateModule(),
                    comparator =
                        CertificationDetails.ComparatorType.valueOf(
                            rule.comparator.rawValue,
                        ),
                    score = rule.score,
                    scoreType =
                        CertificationDetails.ScoreType.valueOf(
                            rule.scoreType.rawValue,
                        ),
                )
            }?.let {
                list.addAll(it)
            }

            it.onModuleStatusRuleCondition?.moduleStatusRuleCondition?.map {
                // A null module throws here through !!. A null status is passed to the decoder as
                // an empty string, with UNKNOWN given as its default.
                CertificationDetails.ModuleStatusRuleCondition(
                    module = it.module!!.certificateModule.toCertificateModule(),
                    status =
                        EnumColumnAdapter(
                            CertificationDetails.ModuleRuleConditionStatus.values(),
                        ).decode(
                            it.status ?: "",
                            defaultValue = CertificationDetails.ModuleRuleConditionStatus.UNKNOWN,
                        ),
                )
            }?.let {
                list.addAll(it)
            }
        }
        return list
    }
}
