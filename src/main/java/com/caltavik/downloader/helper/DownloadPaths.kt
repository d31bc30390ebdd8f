/*
 * Builds a download's paths under a directory, and puts the finished file in place from its
 * ".temp" sibling.
 */
package com.caltavik.downloader.helper

import android.content.Context
import java.io.File

/** Where downloads are written: a temp file beside the output file until it is complete. */
object DownloadPaths {
    fun getDownloadDirectory(context: Context): String = File(context.filesDir, "downloads").path

    fun resolveOutputPath(url: String, outputFileName: String): String = File(url, outputFileName).path

    fun resolveTempPath(url: String, outputFileName: String): String {
        File(url).mkdirs()
        return File(url, "$outputFileName.temp").path
    }

    fun moveTempFile(tempPath: String, outputPath: String) {
        val temp = File(tempPath)
        val output = File(outputPath)
        // renameTo reports failure by returning false, for example across file systems; copying
        // with overwrite and then deleting the temp file gives the same result.
        if (!temp.renameTo(output)) {
            temp.copyTo(output, overwrite = true)
            temp.delete()
        }
    }
}
