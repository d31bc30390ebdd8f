/*
 * Converts a RequestFrag.Query into a Query by reading its configFrag: the key as is, the type as
 * its raw value string, and the value through getValueFromGql.
 */
package com.caltavik.felix.widget.beans.dashboard

import com.caltavik.felix.widget.fragment.RequestFrag

internal fun getQueryFromGql(gqlHeader: RequestFrag.Query): Query {
    return gqlHeader.let {
        Query (
            key = it.configFrag.key,
            type = it.configFrag.type.rawValue,
            value = getValueFromGql(it.configFrag.value)
        )
    }
}
