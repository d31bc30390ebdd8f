/*
 * Converts a GraphQL DataFrag into Data, turning a null description into an empty string.
 */
@file:JvmName("DataKt")

package com.caltavik.felix.widget.beans.dashboard

import com.caltavik.felix.widget.fragment.DataFrag

fun DataFrag.toData(): Data {
    return Data(
        name = name,
        description = description ?: "",
        id = id,
        request = getRequestFromGql(request)
    )
}
