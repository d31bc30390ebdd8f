/*
 * Holds a serializable key, type and value header, and builds one from a RequestFrag.Header.
 */
package com.caltavik.felix.widget.beans.dashboard

import com.caltavik.felix.widget.fragment.RequestFrag
import kotlinx.serialization.Serializable

@Serializable
data class Header(
    val key: String,
    val type: String,
    val value: Value
)

/**
 * Copies the key, keeps the type's raw string, and converts the value through getValueFromGql.
 */
fun getHeaderFromGql(gqlHeader: RequestFrag.Header): Header {
    return Header(
        key = gqlHeader.configFrag.key,
        type = gqlHeader.configFrag.type.rawValue,
        value = getValueFromGql(gqlHeader.configFrag.value)
    )
}
