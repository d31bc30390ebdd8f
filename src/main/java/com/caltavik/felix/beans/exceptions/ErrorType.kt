/*
 * Classifies where a failure came from; the network and framework cases carry a request id or
 * message.
 */
package com.caltavik.felix.beans.exceptions

sealed interface ErrorType {
    object Database : ErrorType
    object Domain : ErrorType
    object Unknown : ErrorType

    data class Network(val requestId: String) : ErrorType

    data class Framework(val message: String): ErrorType
}
