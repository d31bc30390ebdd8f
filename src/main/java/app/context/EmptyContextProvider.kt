/*
 * Implements ContextProvider with no stored state: feature reads always return an empty map,
 * writes are dropped, and getContext returns a fixed snapshot of empty strings, zero timings, an
 * other-network connection, a user with null fields, and consent not granted.
 */
package app.context

import consent.PermissionStatus
import contextinfo.AppInfo
import contextinfo.ConnectionInfo
import contextinfo.ContextSnapshot
import contextinfo.NetworkInfo
import contextinfo.Platform
import contextinfo.TimingInfo
import contextinfo.UserInfo

class EmptyContextProvider : ContextProvider {
    override fun getFeature(feature: String): Map<String, Any?> = mapOf()

    /**
     * The context is discarded, so a later getFeature still returns empty.
     */
    override fun setFeature(feature: String, context: Map<String, Any?>) {
    }

    override fun getContext(): ContextSnapshot =
        ContextSnapshot(
            "", "", "", "", "", "", "", TimingInfo(0, 0, 0, 0),
            NetworkInfo(true, 0), ConnectionInfo(ConnectionInfo.ConnectionType.NETWORK_OTHER, null, null, null, null, null, null),
            AppInfo("", "", "", Platform.OTHER, "", "", "", "", ""),
            UserInfo(
                null,
                null,
                null, mapOf()
            ),
            PermissionStatus.NOT_GRANTED,
            mapOf()
        )
}
