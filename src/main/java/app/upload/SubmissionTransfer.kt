package app.upload

import com.caltavik.android.database.entities.upload.Submission

/** The id of the submission's storage transfer, which the upload has set by the time the uploader reads it. */
val Submission.transferID: Int
    get() = transferId!!
