/*
 * Reads the current state of a CoreFeature and exposes it through ContextProvider. Per-feature
 * context maps can be read and replaced by feature name, and getContext assembles one
 * ContextSnapshot from the site, token, service, version, environment, timing, process,
 * connection, device, user, consent and feature data the CoreFeature reports. Each getContext call
 * queries the CoreFeature again, so the snapshot reflects the providers at that moment.
 */
package app.context

import contextinfo.AppInfo
import contextinfo.ContextSnapshot
import contextinfo.NetworkInfo
import contextinfo.TimingInfo
import com.datadog.android.core.internal.CoreFeature
import java.util.concurrent.TimeUnit

class CoreContextProvider(val coreFeature: CoreFeature) : ContextProvider {

    /**
     * Returns a copy made by toMap, so callers changing the result don't alter the shared features
     * context; an unknown feature gives an empty map.
     */
    override fun getFeature(feature: String): Map<String, Any?> {
        return coreFeature.featuresContext()[feature]
            ?.toMap()
            ?: mapOf()
    }

    /**
     * Replaces the whole map stored under this feature instead of merging keys into it.
     */
    override fun setFeature(feature: String, context: Map<String, Any?>) {
        coreFeature.featuresContext()[feature] = context
    }

    override fun getContext(): ContextSnapshot {
        val bounds = coreFeature.timeBounds()
        val start = bounds.start()
        val end = bounds.end()
        // Bounds are in milliseconds. For example, start 1000 and end 1500 give a duration of 500,
        // which is passed as 500000000 ns and also as the raw 500.
        val duration = end - start
        val timing = TimingInfo(
            TimeUnit.MILLISECONDS.toNanos(start),
            TimeUnit.MILLISECONDS.toNanos(end),
            TimeUnit.MILLISECONDS.toNanos(duration),
            duration
        )
        val app = coreFeature.appInfoProvider()
        return ContextSnapshot(
            coreFeature.site(),
            coreFeature.clientToken(),
            coreFeature.serviceName(),
            coreFeature.versionProvider().getVersion(),
            coreFeature.envName(),
            coreFeature.variant(),
            coreFeature.sdkVersion(),
            timing,
            NetworkInfo(coreFeature.isMainProcess(), CoreFeature.processImportance()),
            coreFeature.connectionProvider().connectionInfo(),
            AppInfo(
                app.deviceName(),
                app.deviceBrand(),
                app.deviceModel(),
                app.platform(),
                app.deviceBuildId(),
                app.osName(),
                app.osMajorVersion(),
                app.osVersion(),
                app.architecture()
            ),
            coreFeature.userInfoProvider().userInfo(),
            coreFeature.consentProvider().consent(),
            coreFeature.featuresContext().mapValues { it.value.toMap() }
        )
    }
}
