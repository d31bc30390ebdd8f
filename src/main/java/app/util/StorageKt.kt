/*
 * Reports free space on the data partition as block size times available blocks, scaled down by
 * 1024 per step.
 */
package app.util

import android.os.Environment
import android.os.StatFs

fun bytesToMegabytes(bytes: Long) = bytes / 1024.0
fun bytesToKilobytes(bytes: Long) = bytesToMegabytes(bytes) / 1024
fun getAvailableBytes(): Long =
    with(StatFs(Environment.getDataDirectory().path)) { blockSizeLong * availableBlocksLong }

/**
 * Divides by 1024 twice, so 2,097,152 bytes gives 2.0.
 */
fun getAvailableMegabytes(): Double = bytesToKilobytes(getAvailableBytes())
