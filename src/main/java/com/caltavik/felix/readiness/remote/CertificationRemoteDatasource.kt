/*
 * Fetches a care stream's certificate-rule condition expressions through the governance GraphQL
 * client, returning them on Right or a FelixError on Left.
 */
package com.caltavik.felix.readiness.remote

import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.noRecordError
import com.caltavik.felix.core.network.executeQuery
import com.caltavik.felix.core.network.globalGovernanceGQLClient
import com.caltavik.felix.governance.CertificateConditionsQuery
import arrow.core.Either

suspend fun fetchCertificateConditionRules(careStreamId: String): Either<FelixError, List<CertificateConditionsQuery.Expression>> {
    val certificateConditionsQuery = CertificateConditionsQuery(careStreamId)
    // A null client skips the query entirely, leaving result null; otherwise the lambda extracts
    // the expressions from the response.
    val result = globalGovernanceGQLClient.get()?.executeQuery(certificateConditionsQuery) {
        it?.certificationRule?.ruleById?.condition?.expressions
    }
    return when (result) {
        // No governance client available, or no response from it
        null -> Either.Left(noRecordError(ErrorType.Framework(""), "Unable to find certificate rule"))
        is Either.Right -> {
            val expressions = result.value
            // A missing rule, condition or expressions list becomes a Domain error, distinct from
            // the Framework error for a null result.
            if (expressions == null) {
                Either.Left(noRecordError(ErrorType.Domain, "Unable to find certificate rule"))
            } else {
                Either.Right(expressions)
            }
        }
        is Either.Left -> result
    }
}
