/*
 * Applies a resolver to locally loaded data and saves the result.
 */
package com.caltavik.felix.datasource.local

fun <T> conflictResolver(getLocalData: () -> T, resolver: (T) -> T, saveLocalData: (T) -> Unit) =
   resolver( getLocalData()).let(saveLocalData)
