/*
 * Pairs a storage path with its file name; kept from code shrinking.
 */
package com.caltavik.android.beans.uploader

import androidx.annotation.Keep

@Keep
data class ConvertMediaRequestObj(var path:String, var actual_name:String)
