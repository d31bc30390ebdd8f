package com.caltavik.felix.readiness.remote

import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.noRecordError
import com.caltavik.felix.core.network.executeQuery
import com.caltavik.felix.core.network.globalGovernanceGQLClient
import com.caltavik.felix.governance.CertificateConditionsQuery
import u6.a_2

suspend fun fetchCertificateConditionRules(careStreamId: String): a_2<FelixError, List<CertificateConditionsQuery.Expression>> {
    val certificateConditionsQuery = CertificateConditionsQuery(careStreamId)
    val result = globalGovernanceGQLClient.get()?.executeQuery(certificateConditionsQuery) {
        // Any null link in this chain, from the response down to the expressions list, reaches the
        // check below and is reported as a Domain error, not a Framework one.
        it?.certificationRule?.ruleById?.condition?.expressions
    }
    return when (result) {
        // No governance client available, or no response from it
        null -> a_2.b_2(noRecordError(ErrorType.Framework(""), "Unable to find certificate rule"))
        is a_2.c_2 -> {
            val expressions = result.a()
            if (expressions == null) {
                a_2.b_2(noRecordError(ErrorType.Domain, "Unable to find certificate rule"))
            } else {
                a_2.c_2(expressions)
            }
        }
        is a_2.b_2 -> result
    }
}
