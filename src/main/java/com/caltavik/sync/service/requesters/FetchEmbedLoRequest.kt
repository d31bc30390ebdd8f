/*
 * Carries a list of id strings, and @Keep stops R8 from removing or renaming it.
 */
package com.caltavik.sync.service.requesters

import androidx.annotation.Keep

@Keep
data class FetchEmbedLoRequest(val eloIds:List<String>)
