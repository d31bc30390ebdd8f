/*
 * Returns the part of a path after its last slash.
 */
package app.mission.notification

internal fun getFileName(path: String): String {
    return lastSegment(path)
}

private fun lastSegment(path: String): String {
    // With no slash, lastIndexOf gives -1, so the start is 0 and the whole path is kept.
    val filenameStartIndex = path.lastIndexOf("/") + 1
    return path.substring(filenameStartIndex)
}
