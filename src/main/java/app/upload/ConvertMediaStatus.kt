/*
 * Reports a conversion as finished when its result is a non-transient error, or a success whose
 * status is complete.
 */
package app.upload

import app.upload3.isTransientError
import com.caltavik.android.beans.uploader.ConvertMediaStatus
import com.caltavik.android.core.beans.Result

fun Result<ConvertMediaStatus>.isConversionDone(): Boolean = isConversionDoneOrFailed()

private fun Result<ConvertMediaStatus>.isConversionDoneOrFailed() =
    (isError && !exception.isTransientError()) || (isSuccess && value.status.isCompleteted)
