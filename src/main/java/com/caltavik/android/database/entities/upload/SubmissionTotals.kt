package com.caltavik.android.database.entities.upload

/** Totals over the files of one submission; a size not known yet counts as 0. */
fun List<Submission>.totalBytes(): Long = sumOf { it.totalBytes ?: 0L }

fun List<Submission>.uploadedBytes(): Long = sumOf { it.uploadedBytes ?: 0L }

fun List<Submission>.uploadedMediaCount(): Int = count { it.state.isUploaded() }

fun List<Submission>.processingCompleteCount(): Int = count { it.state.isProcessingComplete() }

/** A file already handed to the uploader carries the transfer id it was given. */
fun Submission.isTransferIdAvailable(): Boolean = transferId != null

/** Every file has finished processing (an error counts as finished); true for none. */
fun List<Submission>.allProcessed(): Boolean = all { it.state.isProcessingComplete() }
