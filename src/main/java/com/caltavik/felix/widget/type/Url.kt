/*
 * Declares the Url custom scalar, mapped to kotlin.Any, so it carries no narrower Kotlin type.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.CustomScalarType

class Url {
    companion object {
        val type: CustomScalarType = CustomScalarType("Url", "kotlin.Any")
    }
}
