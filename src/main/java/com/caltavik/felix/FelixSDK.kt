package com.caltavik.felix

import monitoring.setUser
import com.squareup.sqldelight.db.SqlDriver
import com.caltavik.felix.quaranex.getContentCustomGQLScalers
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.isGlobalError
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.DatabaseDriverFactory
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.network.FelixConfig
import com.caltavik.felix.core.network.FelixGQLClient
import com.caltavik.felix.core.network.FelixHttpClient
import com.caltavik.felix.core.network.getGlobalCoachingGQLClient
import com.caltavik.felix.core.network.getGlobalContentGQLClient
import com.caltavik.felix.core.network.getGlobalGovernanceGQLClient
import com.caltavik.felix.core.network.getGlobalPracticeGQLClient
import com.caltavik.felix.core.network.getGlobalReadinessGQLClient
import com.caltavik.felix.core.network.getGlobalSnowPlowClient
import com.caltavik.felix.core.network.getGlobalFelixHttpClient
import com.caltavik.felix.core.startCrashlytics
import com.caltavik.felix.core.wrap
import com.caltavik.felix.readiness.getReadinessScalerAdapter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter

class FelixSDK(
    databaseDriverFactory: DatabaseDriverFactory,
    private val felixConfigProvider: FelixConfigProvider,
    sqlDriver: SqlDriver? = null
) {

    /**
     * With zero replay, a collector gets only errors emitted after it subscribes. An error emitted
     * while nobody is collecting is dropped.
     */
    internal val globalErrorStream = MutableSharedFlow<FelixError>(0)

    init {
        Logger.i("FelixSDK", "Initializing SDK Start")
        try {
            startCrashlytics()
            // The database is shared process-wide and created only once. A later FelixSDK reuses
            // it, and its sqlDriver and databaseDriverFactory are ignored.
            if (getGlobalDatabase().get() == null) {
                getGlobalDatabase().set(
                    sqlDriver?.let { Database(sqlDriver) }
                        ?: Database(databaseDriverFactory)
                )
            }
        } catch (e: Exception) {
            Logger.e("FelixSDK", e.message ?: "")
            // The error is rethrown after logging, so a failed start-up aborts construction
            // instead of leaving the SDK half set up.
            throw e
        }
        Logger.i("FelixSDK", "Initializing SDK Complete")
    }

    private fun coachingGQLClient(errorStream: MutableSharedFlow<FelixError>): FelixGQLClient {
        return FelixGQLClient(
            httpUrl = "${if (getTrack(felixConfigProvider) == "prod") "https://coaching-gql.platform.example" else "https://coaching-gql.${getTrack(felixConfigProvider)}.platform.example"}/graphql",
            userId = felixConfigProvider.userId,
            cname = felixConfigProvider.cname,
            orgId = felixConfigProvider.orgId,
            sessionTokenProvider = { felixConfigProvider.sessionKey },
            region = felixConfigProvider.region,
            scalerAdapter = emptyMap(),
            errorStream = errorStream
        )
    }

    private fun contentGQLClient(errorStream: MutableSharedFlow<FelixError>): FelixGQLClient {
        return FelixGQLClient(
            httpUrl = "https://content-gql.${getTrack(felixConfigProvider)}.platform.example/graphql",
            userId = felixConfigProvider.userId,
            cname = felixConfigProvider.cname,
            orgId = felixConfigProvider.orgId,
            sessionTokenProvider = { felixConfigProvider.sessionKey },
            region = felixConfigProvider.region,
            scalerAdapter = getContentCustomGQLScalers(),
            errorStream = errorStream
        )
    }

    private fun governanceGQLClient(errorStream: MutableSharedFlow<FelixError>): FelixGQLClient {
        return FelixGQLClient(
            httpUrl = "https://governance-gql.${getTrack(felixConfigProvider)}.platform.example/graphql",
            userId = felixConfigProvider.userId,
            cname = felixConfigProvider.cname,
            orgId = felixConfigProvider.orgId,
            sessionTokenProvider = { felixConfigProvider.sessionKey },
            region = felixConfigProvider.region,
            scalerAdapter = getReadinessScalerAdapter(),
            errorStream = errorStream
        )
    }

    private fun practiceGQLClient(errorStream: MutableSharedFlow<FelixError>): FelixGQLClient {
        return FelixGQLClient(
            httpUrl = "${if (getTrack(felixConfigProvider) == "prod") "https://practice-gql.platform.example" else "https://practice-gql.${getTrack(felixConfigProvider)}.platform.example"}/graphql",
            userId = felixConfigProvider.userId,
            cname = felixConfigProvider.cname,
            orgId = felixConfigProvider.orgId,
            sessionTokenProvider = { felixConfigProvider.sessionKey },
            region = felixConfigProvider.region,
            scalerAdapter = emptyMap(),
            errorStream = errorStream
        )
    }

    private fun readinessGQLClient(errorStream: MutableSharedFlow<FelixError>): FelixGQLClient {
        return FelixGQLClient(
            httpUrl = "https://rxp-svc-gql.${getTrack(felixConfigProvider)}.platform.example/graphql",
            userId = felixConfigProvider.userId,
            cname = felixConfigProvider.cname,
            orgId = felixConfigProvider.orgId,
            sessionTokenProvider = { felixConfigProvider.sessionKey },
            region = felixConfigProvider.region,
            scalerAdapter = getReadinessScalerAdapter(),
            errorStream = errorStream
        )
    }

    /**
     * This returns only a collector configuration, and its URL has no /graphql path.
     */
    private fun snowplowClient(): FelixConfig {
        return FelixConfig(
            "${if (getTrack(felixConfigProvider) == "prod") "https://rxp-svc-sp-coll.platform.example" else "https://rxp-svc-sp-coll.${getTrack(felixConfigProvider)}.platform.example"}",
            felixConfigProvider.userId,
            felixConfigProvider.cname,
            felixConfigProvider.orgId,
            felixConfigProvider.region,
            felixConfigProvider.domain
        )
    }

    fun getGlobalErrorFlow(): CFlow<FelixError> {
        // Each call builds a new filtered flow over the shared stream.
        return globalErrorStream.filter { error ->
            error.isGlobalError()
        }.wrap()
    }

    /**
     * Every global client is rebuilt and replaced. Call this again after the user or config
     * changes, because the GQL clients keep the values read at this point.
     */
    fun initializeNetworkClient() {
        // The sixth client parameter is left at its default value
        val felixClient = FelixHttpClient(
            { felixConfigProvider.userAgent },
            suspend { felixConfigProvider.accessToken },
            suspend { felixConfigProvider.refreshToken() },
            { felixConfigProvider.domain },
            felixConfigProvider.apiVersion,
            regionProvider = suspend { felixConfigProvider.region },
            sessionTokenProvider = suspend { felixConfigProvider.sessionKey },
            errorStream = globalErrorStream
        )

        // The global user id is set before any client is published.
        getGlobalUserId().set(felixConfigProvider.userId)

        getGlobalFelixHttpClient().set(felixClient)
        getGlobalCoachingGQLClient()
            .set(coachingGQLClient(globalErrorStream))
        getGlobalPracticeGQLClient()
            .set(practiceGQLClient(globalErrorStream))
        getGlobalContentGQLClient()
            .set(contentGQLClient(globalErrorStream))
        getGlobalReadinessGQLClient()
            .set(readinessGQLClient(globalErrorStream))
        getGlobalGovernanceGQLClient()
            .set(governanceGQLClient(globalErrorStream))
        getGlobalSnowPlowClient().set(snowplowClient())
        setUser(felixConfigProvider.userId, felixConfigProvider.cname)
    }
}
