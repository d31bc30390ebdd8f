/*
 * Three-way state of a remote operation: loading, success without a payload, or an error carrying
 * a FelixError.
 */
package com.caltavik.felix

import com.caltavik.felix.beans.exceptions.FelixError

sealed class RemoteState {
    object Loading : RemoteState()

    object Success : RemoteState()

    data class Error(val felixError: FelixError) : RemoteState()
}
