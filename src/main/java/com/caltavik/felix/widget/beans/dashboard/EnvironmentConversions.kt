/*
 * Converts GraphQL config fragments into Environment values, taking the type's raw string and
 * converting the value through getValueFromGql.
 */
@file:JvmName("EnvironmentKt")

package com.caltavik.felix.widget.beans.dashboard

import com.caltavik.felix.widget.fragment.ConfigFrag
import com.caltavik.felix.widget.fragment.RequestFrag

/**
 * Reads the same fields through the wrapper's nested configFrag.
 */
fun getEnvironmentFromGql(gqlEnvironment: RequestFrag.Environment): Environment {
    return Environment(
         key = gqlEnvironment.configFrag.key,
         type = gqlEnvironment.configFrag.type.rawValue,
         value = getValueFromGql(gqlEnvironment.configFrag.value),
    )
}

fun ConfigFrag.toEnvironment(): Environment {
    return Environment(
        key = this.key,
        type = this.type.rawValue,
        value = getValueFromGql(this.value),
    )
}

/**
 * A null list yields an empty list rather than null.
 */
fun List<ConfigFrag>?.toEnvironmentList(): List<Environment> {
    return this?.map { it.toEnvironment() } ?: emptyList()
}
