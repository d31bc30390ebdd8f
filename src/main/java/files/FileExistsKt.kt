package files

import java.io.File

/** True when path names a file that is on the device; an empty path is never one. */
fun fileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()
