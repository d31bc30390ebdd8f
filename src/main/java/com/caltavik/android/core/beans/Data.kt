/*
 * Tags data as Local or Remote, and a Remote value also flags whether an offline copy was present,
 * which is false by default.
 */
package com.caltavik.android.core.beans

sealed class Data<T> {
    val isLocal: Boolean get() = this is Local
    val isRemote: Boolean get() = this is Remote

    data class Local<T>(val data: T) : Data<T>()
    data class Remote<T>(
        val data: T,
        val wasOfflinePresent: Boolean = false
    ) :
        Data<T>()
}
