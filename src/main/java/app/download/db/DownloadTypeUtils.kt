/*
 * Replaces a null DownloadType with MEDIA when building download statuses.
 */
package app.download.db

fun DownloadType?.withDefault() = this ?: DownloadType.MEDIA
