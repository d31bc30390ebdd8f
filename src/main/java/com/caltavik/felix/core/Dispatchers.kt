/*
 * Gives each kind of work a coroutine dispatcher, so callers choose dispatchers in one place.
 */
package com.caltavik.felix.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal fun gqlDispatcher(): CoroutineDispatcher {
    // Shares the IO pool, so changing ioDispatcher also moves this work.
    return ioDispatcher()
}

internal fun ioDispatcher(): CoroutineDispatcher {
    return Dispatchers.IO
}

internal fun defaultDispatcher(): CoroutineDispatcher {
    return Dispatchers.Default
}

internal fun mainDispatcher(): CoroutineDispatcher {
    return Dispatchers.Main
}
