package app.monitoring

import com.caltavik.felix.utils.ActionId

/**
 * Start a new operation span.
 *
 * @param operationName Name of the operation for the span
 * @param actionId Current action context (for parent span propagation)
 * @return OperationTracer that must be manually finished
 */
fun startOperation(operationName: String, actionId: ActionId): OperationTracer =
    DatadogOperationTracer(operationName, actionId)
