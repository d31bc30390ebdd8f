package com.caltavik.felix.core.database

import app.monitoring.OperationTracer
import app.monitoring.startOperation
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.TransactionWithReturn
import com.squareup.sqldelight.TransactionWithoutReturn
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * An Extension function to create tracing span for db calls which don't return any result
 */
fun <T : Transacter> T.traced(
    actionId: ActionId,
    operationName: String,
    body: T.() -> Unit
) {
    withinSpan(actionId, operationName) {
        body()
    }
}

/**
 * An Extension function to create tracing span for db transaction calls which don't return any result
 */
fun <T : Transacter> T.transactionTraced(
    actionId: ActionId,
    operationName: String,
    noEnclosing: Boolean = false,
    body: TransactionWithoutReturn.() -> Unit
) = withinSpan(actionId, operationName) {
    // The whole transaction, including commit or rollback, runs inside the span.
    transaction(noEnclosing) { body() }
}

/**
 * An Extension function to create tracing span for db transactionWithResult calls
 */
fun <T : Transacter, R> T.transactionTracedWithResult(
    actionId: ActionId,
    operationName: String,
    noEnclosing: Boolean = false,
    body: TransactionWithReturn<R>.() -> R
): R = withinSpan(actionId, operationName) {
    transactionWithResult(noEnclosing) { body() }
}

/**
 * Runs [transactionTraced] on the given [context].
 */
suspend fun <T : Transacter> T.transactionWithoutReturnContext(
    actionId: ActionId,
    operationName: String,
    context: CoroutineContext,
    noEnclosing: Boolean = false,
    body: TransactionWithoutReturn.() -> Unit
) = withContext(context) {
    // The context switch happens before the span starts, so the span times only work on that
    // context.
    transactionTraced(actionId, operationName, noEnclosing, body)
}

inline fun <T> withinSpan(
    actionId: ActionId,
    operationName: String,
    block: OperationTracer.() -> T
): T {
    // Every span name carries the "SQLDelight - " prefix, while the attribute keeps the bare
    // operation name.
    val span = startOperation("SQLDelight - $operationName", actionId)

    span.setAttribute("resource.name", operationName)

    // The span is finished in every case; any failure, cancellation included, is recorded on it
    // and then rethrown unchanged.
    return try {
        block(span)
    } catch (e: Throwable) {
        span.recordException(e)
        throw e
    } finally {
        span.finish()
    }
}
