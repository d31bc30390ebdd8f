package app.upload

import com.caltavik.android.beans.uploader.ConvertMediaStatus
import com.caltavik.android.core.beans.Result

/** The function form of [isConversionDone], for takeUntil. */
fun isConversionDone(result: Result<ConvertMediaStatus>): Boolean = result.isConversionDone()
