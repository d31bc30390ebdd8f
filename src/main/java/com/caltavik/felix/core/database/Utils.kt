/*
 * Builds the SQL driver through DatabaseDriverFactory and passes runBlocking calls straight
 * through to kotlinx.coroutines with the given context.
 */
package com.caltavik.felix.core.database

import com.squareup.sqldelight.db.SqlDriver
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

fun createDriverInternal(): SqlDriver = DatabaseDriverFactory().createDriver()

fun <T> runBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    kotlinx.coroutines.runBlocking(context, block)
