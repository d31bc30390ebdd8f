package utils

import app.download.db.Download

/** Downloads still queued, running, paused or waiting for wifi. */
fun List<Download>.countActive(): Int = count { it.state?.inProgress() == true }

/** True when at least one of the downloads has finished. */
fun List<Download>.hasCompleted(): Boolean = any { it.state?.isDownloaded == true }
