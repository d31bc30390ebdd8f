package utils

import android.os.Environment
import android.os.StatFs

/** Free space on the data partition in megabytes, as the downloader measures it. */
fun availableStorageMb(): Double {
    val stat = StatFs(Environment.getDataDirectory().path)
    return stat.blockSizeLong * stat.availableBlocksLong / (1024.0 * 1024.0)
}
