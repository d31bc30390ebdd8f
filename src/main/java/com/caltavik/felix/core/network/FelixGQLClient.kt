package com.caltavik.felix.core.network

import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.core.network.datadog.DatadogGQLInterceptor
import l90.z_2
import l9.b_2
import n9.d_2
import x9.c_2
import x9.h_2
import com.apollographql.apollo3.api.CustomScalarType

/**
 * GQLClient class for handling all operation related to GraphQL use cases.
 * Wrapper on Apollo
 */
class FelixGQLClient(
    endpoint: String,
    internal val userId: String,
    internal val cname: String,
    internal val orgId: String,
    internal val getSessionKey: suspend () -> String,
    internal val region: String,
    scalarAdapter: Map<CustomScalarType, m9.b_2<*>>,
    internal val errorStream: z_2<FelixError>
) {
    /**
     * These headers are fixed when the client is built, so a changed user, org or region needs a
     * new FelixGQLClient. Region is sent twice, as the mtr header and as an mtr cookie.
     */
    internal val apolloClient = b_2.a_2()
        .j(
            h_2.a_2()
                .f(endpoint)
                .d(gqlEngine)
                .a(
                    c_2(
                        listOf(
                            d_2("Accept", "application/json"),
                            d_2("Content-Type", "application/json"),
                            d_2("user_id", userId),
                            d_2("company_id", cname),
                            d_2("org_id", orgId),
                            d_2("mtr", region),
                            d_2("cookie", "mtr=$region")
                        )
                    )
                )
                .a(AuthorizationInterceptor(getSessionKey))
                .a(DatadogGQLInterceptor())
                .b()
        )
        .apply {
            // Registers one adapter per map entry. An empty map registers none.
            scalarAdapter.forEach {
                this.a(it.key, it.value)
            }
        }
        .b()
}
