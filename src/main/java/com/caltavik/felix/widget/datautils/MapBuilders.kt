/*
 * Turns lists of key/value beans into maps keyed by each bean's key and holding its inner value,
 * then combines a header map with a variable map into the final string headers. When two beans
 * share a key, the later one overwrites the earlier one.
 */
package com.caltavik.felix.widget.datautils

import com.caltavik.felix.widget.beans.dashboard.Environment
import com.caltavik.felix.widget.beans.dashboard.Header
import com.caltavik.felix.widget.beans.dashboard.Parameter
import com.caltavik.felix.widget.beans.dashboard.value

import unnamed.ExternalHeader

object MapBuilders {
    fun buildEnvironmentMap(environments: List<Environment>): MutableMap<String, Any?> {
        val environmentMap = mutableMapOf<String, Any?>()
        environments.forEach { environment: Environment ->
            environmentMap[environment.key] = environment.value.value
        }
        return environmentMap
    }

    fun buildExternalsMap(externals: List<ExternalHeader>): MutableMap<String, Any?> {
        val externalsMap: MutableMap<String, Any?> = mutableMapOf()
        externals.forEach { external: ExternalHeader ->
            externalsMap[external.key] = external.value.value
        }
        return externalsMap
    }

    fun buildHeaderMap(headers: List<Header>): MutableMap<String, Any?> {
        val headersMap: MutableMap<String, Any?> = mutableMapOf()
        headers.forEach { header: Header ->
            headersMap[header.key] = header.value.value
        }
        return headersMap
    }



    /**
     * Each header must hold a non-null String, or the cast throws. A variable with the same name
     * then replaces it as text, so headers {Auth: "x"} with variables {Auth: 5} give {Auth: "5"}.
     */
    fun buildHeaderValueMap(
        headers: MutableMap<String, Any?>,
        environmentMap: MutableMap<String, Any?>,
    ): Map<String, String> {
        val headerValuesMap: MutableMap<String, String> = mutableMapOf()
        headers.entries.forEach { entry ->
            headerValuesMap[entry.key] = headers[entry.key] as String
            val value = environmentMap[entry.key]
            if (value != null) headerValuesMap[entry.key] = value.toString()
        }
        return headerValuesMap
    }


    /**
     * A null list gives an empty map, and the result is a read-only copy.
     */
    fun buildParameterMap(parameters: List<Parameter>?): Map<String, Any?> {
        val externalsMap = mutableMapOf<String, Any?>()
        parameters?.forEach { external: Parameter ->
            externalsMap[external.key] = external.value.value
        }
        return externalsMap.toMap()
    }

}
