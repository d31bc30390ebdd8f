/*
 * Effects for the welbeTra list: loading, and showing or hiding the download view with a count
 * that defaults to zero.
 */
package com.caltavik.android.modules.welbeTra.list

sealed class WelbeTraListEffect {
    object ShowLoading:WelbeTraListEffect()
    object HideDownloadView:WelbeTraListEffect()
    data class ShowDownloadView(val downloadableCount: Int =0):WelbeTraListEffect(){
        override fun toString(): String {
            return "SHOW_DOWNLOAD_VIEW(downloadableCount=$downloadableCount)"
        }
    }
}
