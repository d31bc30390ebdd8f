// Stand-in for the Snowplow tracker's settings: the flags the app sets, each setter returning the configuration.
package com.snowplowanalytics.snowplow.configuration

class TrackerConfiguration(val appId: String) {
    /**
     * Every flag here starts false, while the Snowplow tracker turns several on by default, such
     * as session and platform context.
     */
    var sessionContext = false; private set
    var platformContext = false; private set
    var geoLocationContext = false; private set
    var lifecycleAutotracking = false; private set
    var screenViewAutotracking = false; private set
    var exceptionAutotracking = false; private set
    var installAutotracking = false; private set
    var appContext = false; private set
    var deviceContext = false; private set
    var userAnonymisation = false; private set

    fun setSessionContext(value: Boolean) = apply { sessionContext = value }
    fun setPlatformContext(value: Boolean) = apply { platformContext = value }
    fun setGeoLocationContext(value: Boolean) = apply { geoLocationContext = value }
    fun setLifecycleAutotracking(value: Boolean) = apply { lifecycleAutotracking = value }
    fun setScreenViewAutotracking(value: Boolean) = apply { screenViewAutotracking = value }
    fun setExceptionAutotracking(value: Boolean) = apply { exceptionAutotracking = value }
    fun setInstallAutotracking(value: Boolean) = apply { installAutotracking = value }
    fun setAppContext(value: Boolean) = apply { appContext = value }
    fun setDeviceContext(value: Boolean) = apply { deviceContext = value }
    fun userAnonymisation(value: Boolean) = apply { userAnonymisation = value }
}
