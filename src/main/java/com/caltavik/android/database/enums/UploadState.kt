/*
 * The stage of an UploadRequest row, from started to completed or failed.
 */
package com.caltavik.android.database.enums

enum class UploadState {
    UPLOAD_STARTED,
    UPLOAD_COMPLETED,
    COMPLETED,
    FAILED
}
