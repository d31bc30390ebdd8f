/*
 * Wraps SQLDelight query execution in tracing. Each blocking executor starts an operation named
 * after the query, tags it, records any thrown exception, rethrows it and finishes the operation
 * in finally. The Flow variants map each emission of asFlow through the matching traced executor,
 * so every re-query becomes its own traced operation.
 */
package com.caltavik.felix

import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.monitoring.OperationTracer
import app.monitoring.startOperation
import arrow.core.Option

fun <T : Any> Query<T>.executeAsListFlow(actionId: ActionId): Flow<List<T>> =
    this.asFlow().map {
        // Here it is the query emitted again on each change; passing actionId selects the traced
        // overload.
        it.executeAsList(actionId)
    }

fun <T : Any> Query<T>.executeAsOneFlow(actionId: ActionId): Flow<T> =
    this.asFlow().map {
        it.executeAsOne(actionId)
    }

/**
 * Returns the single row or none wrapped in Option; more than one row throws.
 */
fun <T : Any> Query<T>.executeAsOptional(actionId: ActionId): Option<T> {
    // The query's toString serves as both the operation name suffix and the resource.name
    // attribute.
    val name = this.toString()
    val tracer: OperationTracer = startOperation("SQLDelight - $name", actionId)
    tracer.setAttribute("resource.name", name)
    // The operation is finished on both the success and the error path
    try {
        // A null row becomes None and a present row becomes Some; the call without actionId
        // resolves to the library member, so no nested operation opens.
        return Option.fromNullable(this.executeAsOneOrNull())
    } catch (e: Throwable) {
        tracer.recordException(e)
        // Rethrowing leaves the caller's error handling unchanged; the trace only gains the
        // recorded exception.
        throw e
    } finally {
        tracer.finish()
    }
}

fun <T : Any> Query<T>.executeAsOptionalFlow(actionId: ActionId): Flow<Option<T>> =
    this.asFlow().map {
        it.executeAsOptional(actionId)
    }

fun <T : Any> Query<T>.executeAsList(actionId: ActionId): List<T> {
    val name = this.toString()
    val tracer: OperationTracer = startOperation("SQLDelight - $name", actionId)
    tracer.setAttribute("resource.name", name)
    try {
        // Member functions win over extensions, so this calls the library method rather than
        // recursing.
        return this.executeAsList()
    } catch (e: Throwable) {
        tracer.recordException(e)
        throw e
    } finally {
        tracer.finish()
    }
}

fun <T : Any> Query<T>.executeAsOne(actionId: ActionId): T {
    val name = this.toString()
    val tracer: OperationTracer = startOperation("SQLDelight - $name", actionId)
    tracer.setAttribute("resource.name", name)
    try {
        // SQLDelight throws here when the result is empty or has more than one row, and that
        // exception is recorded.
        return this.executeAsOne()
    } catch (e: Throwable) {
        tracer.recordException(e)
        throw e
    } finally {
        tracer.finish()
    }
}

fun <T : Any> Query<T>.executeAsOneOrNull(actionId: ActionId): T? {
    val name = this.toString()
    val tracer: OperationTracer = startOperation("SQLDelight - $name", actionId)
    tracer.setAttribute("resource.name", name)
    try {
        // Null means no row; more than one row still throws.
        return this.executeAsOneOrNull()
    } catch (e: Throwable) {
        tracer.recordException(e)
        throw e
    } finally {
        tracer.finish()
    }
}
