/*
 * User intents on the welbeTra list: toggling a favourite, tapping an item, entering or leaving
 * download mode, and downloading one item.
 */
package com.caltavik.android.modules.welbeTra.list

import com.caltavik.android.vos.content.learningobjects.BaseWelbeTraVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import com.caltavik.downloader.model.DownloadRequest

sealed class WelbeTraListAction {
    /**
     * This toString and the others below replace the generated data-class text with an upper-case
     * label, spelled exactly as written.
     */
    data class ToggleFavorite(val welbeTraVo: WelbeTraVo): WelbeTraListAction() {
        override fun toString(): String {
            return "TOOGLE_FAVROITE(welbeTraVo=$welbeTraVo)"
        }
    }

    data class ItemClick(val welbeTra: BaseWelbeTraVo): WelbeTraListAction(){
        override fun toString(): String {
            return "ITEM_CLICK(welbeTra=$welbeTra)"
        }
    }

    /**
     * The count defaults to 0 when the caller gives none.
     */
    data class EnableDownloadMode(val downloadableCount:Int=0): WelbeTraListAction(){
        override fun toString(): String {
            return "ENABLE_DOWNLOAD_MODE(downloadableCount=$downloadableCount)"
        }
    }

    /**
     * A single shared instance with the default object toString.
     */
    object DisableDownloadMode: WelbeTraListAction()

    /**
     * The download request is optional and defaults to null.
     */
    data class DownloadItem(val learningObjects: WelbeTraVo,val downloadRequest: DownloadRequest?=null):WelbeTraListAction(){
        override fun toString(): String {
            return "DOWNLOAD(learningObjects=$learningObjects, downloadRequest=$downloadRequest)"
        }
    }
}
