/*
 * Unchecked exception that carries an ErrorCodes value and optional message text.
 */
package exceptions

import com.caltavik.android.core.beans.error.ErrorCodes

class ErrorCodeException(val errorCode: ErrorCodes, val errorMessage: String? = null) :
    RuntimeException()
