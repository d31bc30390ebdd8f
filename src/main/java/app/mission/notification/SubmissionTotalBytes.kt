/*
 * Collects, in list order, the totalBytes of each submission that has one, skipping nulls.
 */
package app.mission.notification

import com.caltavik.android.database.entities.upload.Submission

fun List<Submission>.extractTotalBytes(): List<Long> = filter { it.totalBytes != null }
  .map { it.totalBytes!! }
