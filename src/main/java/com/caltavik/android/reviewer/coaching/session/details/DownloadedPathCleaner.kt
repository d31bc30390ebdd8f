/*
 * Function object that runs FileUtils.clean on a file's downloaded path and returns the same file
 * object, so it fits a mapping chain.
 */
package com.caltavik.android.reviewer.coaching.session.details

import com.caltavik.android.vos.ExternalFileVo
import fileutils.FileUtils

internal object DownloadedPathCleaner : (ExternalFileVo) -> ExternalFileVo {
    override fun invoke(
        file: ExternalFileVo,
    ): ExternalFileVo {
        FileUtils.clean(file.downloadedPath)
        return file
    }

}
