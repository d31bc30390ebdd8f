/*
 * Unchecked exception that holds an ErrorResponse; toString prints it, and no message is set.
 */
package exceptions

import com.caltavik.android.core.beans.error.ErrorResponse

class SyncException(val errorResponse: ErrorResponse) : RuntimeException() {
    override fun toString(): String = "SyncException(errorResponse=$errorResponse)"
}
