package downloader

/** HTTP status codes the download task acts on. */
object DownloadCodes {
    /** 416: the Range header asks for bytes past the end of the file. */
    const val rangeNotSatisfiable = 416
}
