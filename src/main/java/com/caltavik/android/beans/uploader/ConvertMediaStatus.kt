/*
 * Wraps one MediaStatus value; @Keep stops shrinkers from removing it.
 */
package com.caltavik.android.beans.uploader

import androidx.annotation.Keep
import com.caltavik.android.database.enums.MediaStatus

@Keep
data class ConvertMediaStatus(val status: MediaStatus)
