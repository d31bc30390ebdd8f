package com.caltavik.android.beans.uploader

/** Temporary S3 credentials from `creds/{entityId}`, with the bucket and region to upload to. */
data class AWSCredentials(
    val accessKeyId: String? = null,
    val secretAccessKey: String? = null,
    val sessionToken: String? = null,
    val region: String? = null,
    val bucket: String? = null
)
