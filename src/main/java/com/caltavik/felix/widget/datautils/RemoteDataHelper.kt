/*
 * Builds a RemoteRequest from a widget definition by merging every variable into one map and
 * substituting it into the request host, body and headers. The widget's externals come first. The
 * widget's "request" environment and then the request's own environment only fill keys that are
 * still unset. TRACK and the local context then overwrite. DataHelper collects the keys found in
 * the host or body, looks them up in the merged map and replaces them in place, while MapBuilders
 * resolves the headers.
 */
package com.caltavik.felix.widget.datautils

import codec.KeyCodec

import com.caltavik.felix.core.network.getTrack
import com.caltavik.felix.widget.beans.dashboard.Environment
import com.caltavik.felix.widget.beans.dashboard.Request
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.beans.requests.RemoteRequest

import unnamed.ExternalHeader

class RemoteDataHelper() {

    fun buildRequest(
        widget: Widget,
        track: String? = "",
        localContextMap: Map<String, Any?> ): RemoteRequest {

        val externalsMap =
            MapBuilders.buildExternalsMap((widget.externals
                ?: emptyList<ExternalHeader>()) as List<ExternalHeader>)
        var environmentMap: Map<String, Any?> =
            MapBuilders.buildEnvironmentMap(
                (widget.environment?.get("request")
                    ?: emptyList<Environment>()) as List<Environment>
            )
        for ((key, value) in environmentMap) {
            // do not overwrite value fetched from externals
            if (!externalsMap.containsKey(key)) {
                externalsMap[key] = value
            }
        }

        val request: Request = widget.data.request
        environmentMap = MapBuilders.buildEnvironmentMap(request.environment)

        // Iterate over the entries of the second map
        for ((key, value) in environmentMap) {
            // do not overwrite value fetched from externals
            if (!externalsMap.containsKey(key)) {
                externalsMap[key] = value
            }
        }

        // A null track leaves TRACK unset, but the default empty string still goes through
        // getTrack and is stored under both the plain key and its KeyCodec-encoded form.
        if (track != null) {
            externalsMap["TRACK"] = track.getTrack()
            externalsMap[KeyCodec.encode("TRACK")] = track.getTrack()
        }
        // Local context is written last, so it replaces any same-named external or environment
        // value.
        localContextMap.entries.forEach{
            entry -> externalsMap[entry.key] = entry.value
        }

        val headers: MutableMap<String, Any?> = MapBuilders.buildHeaderMap(request.headers)
        // Every slash is removed, so "/api/items" becomes "apiitems".
        val pathname: String = request.pathname.replace("/", "")

        val modifiedUrl: String = buildModifiedUrl(request, externalsMap)
        val modifiedBody: String? = buildModifiedQuery(request.body, externalsMap)
        val headersMap: Map<String, String> = MapBuilders.buildHeaderValueMap(headers, externalsMap)

        return RemoteRequest(modifiedUrl, modifiedBody, headersMap, pathname)
    }

    private fun buildModifiedUrl(request: Request, externalsMap : MutableMap<String, Any?>): String {
        val originalMapHost = request.host
        val keyValMapHost =
            DataHelper.getMapForKeysTobeReplaced(originalMapHost)
        val valueMapHost = DataHelper.keyValueMapVariablesInPlace(keyValMapHost, externalsMap)
        return DataHelper.replaceKeysInPlace(originalMapHost, valueMapHost)
    }
    /**
     * A null body gives a null result, and otherwise the body's keys are replaced with merged
     * values.
     */
    private fun buildModifiedQuery(query : String?, externalsMap : MutableMap<String, Any?>) : String? {
        val originalMapQuery : String? = query

        originalMapQuery ?.let {
            val keyValMapQuery = DataHelper.getMapForKeysTobeReplaced(originalMapQuery)
            val valueMapQuery = DataHelper.keyValueMapVariablesInPlace(keyValMapQuery, externalsMap)
            return DataHelper.replaceKeysInPlace(originalMapQuery, valueMapQuery)
        }

        return null
    }

}
