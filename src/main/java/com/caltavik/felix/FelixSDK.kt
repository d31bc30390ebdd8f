/*
 * Sets up the SDK's process-wide state from a config provider. Constructing it makes sure one
 * shared database exists. Calling initializeNetworkClient builds an HTTP client, five GraphQL
 * clients and an analytics collector config, and stores each in a global holder. The HTTP client
 * and all five GraphQL clients are handed the same error flow, and getGlobalErrorFlow exposes that
 * flow to callers with only global errors passed through.
 */
package com.caltavik.felix

import app.monitoring.setUser
import com.squareup.sqldelight.db.SqlDriver
import com.caltavik.felix.quaranex.contentCustomGQLScalers
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.isGlobalError
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.DatabaseDriverFactory
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.network.FelixConfig
import com.caltavik.felix.core.network.FelixGQLClient
import com.caltavik.felix.core.network.FelixHttpClient
import com.caltavik.felix.core.network.globalCoachingGQLClient
import com.caltavik.felix.core.network.globalContentGQLClient
import com.caltavik.felix.core.network.globalGovernanceGQLClient
import com.caltavik.felix.core.network.globalPracticeGQLClient
import com.caltavik.felix.core.network.globalReadinessGQLClient
import com.caltavik.felix.core.network.globalSnowPlowClient
import com.caltavik.felix.core.network.globalFelixHttpClient
import com.caltavik.felix.core.startCrashlytics
import com.caltavik.felix.core.wrap
import com.caltavik.felix.readiness.readinessScalerAdapter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter

/**
 * The optional sqlDriver, when given, is used instead of databaseDriverFactory to open the shared
 * database.
 */
class FelixSDK(
    databaseDriverFactory: DatabaseDriverFactory,
    private val felixConfigProvider: FelixConfigProvider,
    sqlDriver: SqlDriver? = null
) {

    /**
     * With replay 0, an error emitted while nobody collects is dropped, so a collector sees only
     * errors emitted after it subscribes.
     */
    internal val globalErrorStream = MutableSharedFlow<FelixError>(0)

    init {
        Logger.i("FelixSDK", "Initializing SDK Start")
        try {
            startCrashlytics()
            // The database is created only if none is set yet, so a later FelixSDK instance reuses
            // the first database and ignores its own factory and driver.
            if (globalDatabase.get() == null) {
                // A supplied sqlDriver takes priority; the factory is used only when sqlDriver is
                // null.
                globalDatabase.set(
                    sqlDriver?.let { Database(sqlDriver) }
                        ?: Database(databaseDriverFactory)
                )
            }
        } catch (e: Exception) {
            // A failure is logged, with an empty string when the exception has no message, and
            // rethrown so construction fails.
            Logger.e("FelixSDK", e.message ?: "")
            throw e
        }
        Logger.i("FelixSDK", "Initializing SDK Complete")
    }

    private fun coachingGQLClient(errorStream: MutableSharedFlow<FelixError>): FelixGQLClient {
        return FelixGQLClient(
            httpUrl = "${if (felixConfigProvider.track == "prod") "https://coaching-gql.platform.example" else "https://coaching-gql.${felixConfigProvider.track}.platform.example"}/graphql",
            userId = felixConfigProvider.userId,
            cname = felixConfigProvider.cname,
            orgId = felixConfigProvider.orgId,
            sessionTokenProvider = { felixConfigProvider.sessionKey },
            region = felixConfigProvider.region,
            scalerAdapter = emptyMap(),
            errorStream = errorStream
        )
    }

    /**
     * Unlike coaching and practice, the track is always inserted, so "prod" yields
     * content-gql.prod.platform.example. The content scalar adapters decode this API's custom
     * scalars.
     */
    private fun contentGQLClient(errorStream: MutableSharedFlow<FelixError>): FelixGQLClient {
        return FelixGQLClient(
            httpUrl = "https://content-gql.${felixConfigProvider.track}.platform.example/graphql",
            userId = felixConfigProvider.userId,
            cname = felixConfigProvider.cname,
            orgId = felixConfigProvider.orgId,
            sessionTokenProvider = { felixConfigProvider.sessionKey },
            region = felixConfigProvider.region,
            scalerAdapter = contentCustomGQLScalers,
            errorStream = errorStream
        )
    }

    /**
     * Always includes the track in the host and decodes scalars with the readiness adapter.
     */
    private fun governanceGQLClient(errorStream: MutableSharedFlow<FelixError>): FelixGQLClient {
        return FelixGQLClient(
            httpUrl = "https://governance-gql.${felixConfigProvider.track}.platform.example/graphql",
            userId = felixConfigProvider.userId,
            cname = felixConfigProvider.cname,
            orgId = felixConfigProvider.orgId,
            sessionTokenProvider = { felixConfigProvider.sessionKey },
            region = felixConfigProvider.region,
            scalerAdapter = readinessScalerAdapter,
            errorStream = errorStream
        )
    }

    /**
     * Builds its URL the same way as the coaching client, with no track segment for "prod".
     */
    private fun practiceGQLClient(errorStream: MutableSharedFlow<FelixError>): FelixGQLClient {
        return FelixGQLClient(
            httpUrl = "${if (felixConfigProvider.track == "prod") "https://practice-gql.platform.example" else "https://practice-gql.${felixConfigProvider.track}.platform.example"}/graphql",
            userId = felixConfigProvider.userId,
            cname = felixConfigProvider.cname,
            orgId = felixConfigProvider.orgId,
            sessionTokenProvider = { felixConfigProvider.sessionKey },
            region = felixConfigProvider.region,
            scalerAdapter = emptyMap(),
            errorStream = errorStream
        )
    }

    /**
     * Always includes the track in the rxp-svc-gql host and uses the readiness scalar adapter.
     */
    private fun readinessGQLClient(errorStream: MutableSharedFlow<FelixError>): FelixGQLClient {
        return FelixGQLClient(
            httpUrl = "https://rxp-svc-gql.${felixConfigProvider.track}.platform.example/graphql",
            userId = felixConfigProvider.userId,
            cname = felixConfigProvider.cname,
            orgId = felixConfigProvider.orgId,
            sessionTokenProvider = { felixConfigProvider.sessionKey },
            region = felixConfigProvider.region,
            scalerAdapter = readinessScalerAdapter,
            errorStream = errorStream
        )
    }

    /**
     * Builds the analytics collector base URL with no /graphql path, following the same prod rule
     * as coaching. It passes domain where the GraphQL clients pass a session key.
     */
    private fun snowplowClient(): FelixConfig {
        return FelixConfig(
            "${if (felixConfigProvider.track == "prod") "https://rxp-svc-sp-coll.platform.example" else "https://rxp-svc-sp-coll.${felixConfigProvider.track}.platform.example"}",
            felixConfigProvider.userId,
            felixConfigProvider.cname,
            felixConfigProvider.orgId,
            felixConfigProvider.region,
            felixConfigProvider.domain
        )
    }

    /**
     * Filters the shared stream down to errors whose isGlobalError is true and wraps the result as
     * a CFlow.
     */
    fun getGlobalErrorFlow(): CFlow<FelixError> {
        return globalErrorStream.filter { error ->
            error.isGlobalError
        }.wrap()
    }

    /**
     * Fills every global client holder. Calling it again replaces them, so values captured
     * directly at build time only change after a new call.
     */
    fun initializeNetworkClient() {
        // The sixth client parameter is left at its default value
        val felixClient = FelixHttpClient(
            { felixConfigProvider.userAgent },
            suspend { felixConfigProvider.accessToken },
            suspend { felixConfigProvider.refreshToken() },
            { felixConfigProvider.domain },
            felixConfigProvider.apiVersion,
            getRegion = suspend { felixConfigProvider.region },
            getSessionKey = suspend { felixConfigProvider.sessionKey },
            errorStream = globalErrorStream
        )

        // Stores the user id globally, next to the clients built from the same provider.
        globalUserId.set(felixConfigProvider.userId)

        globalFelixHttpClient.set(felixClient)
        globalCoachingGQLClient
            .set(coachingGQLClient(globalErrorStream))
        globalPracticeGQLClient
            .set(practiceGQLClient(globalErrorStream))
        globalContentGQLClient
            .set(contentGQLClient(globalErrorStream))
        globalReadinessGQLClient
            .set(readinessGQLClient(globalErrorStream))
        globalGovernanceGQLClient
            .set(governanceGQLClient(globalErrorStream))
        globalSnowPlowClient.set(snowplowClient())
        // Tags the monitoring library's user with the same userId and cname that the clients use.
        setUser(felixConfigProvider.userId, felixConfigProvider.cname)
    }
}
