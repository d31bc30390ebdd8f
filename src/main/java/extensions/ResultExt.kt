package extensions

import com.caltavik.android.core.beans.Result as CoreResult
import com.caltavik.felix.beans.data.Result

/** The app-side result of a model call: its value on success, else the error it failed with. */
fun <T> Result<T>.toResult(): CoreResult<T> =
    errorOrNull()?.let { CoreResult.error<T>(it) } ?: CoreResult.success(orNull as T)
