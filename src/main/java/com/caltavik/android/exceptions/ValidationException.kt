/*
 * RuntimeException with a fixed message whose payload is the ErrorMessage held in error.
 */
package com.caltavik.android.exceptions

import app.error.state.ErrorMessage

class ValidationException(val error: ErrorMessage) : RuntimeException("Validation failed") {
}
