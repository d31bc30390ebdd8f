package util

import java.io.File

/**
 * Whether this path names a file that exists on the device.
 */
fun String.isLocalFile(): Boolean = File(this).exists()
