package com.caltavik.felix.datasource.local

/**
 * Fetches, resolves, then saves, in that order; save receives resolve's result.
 */
fun <T> conflictResolver(fetch: () -> T, resolve: (T?) -> T, save: (T?) -> Unit) =
   resolve( fetch()).let(save)
