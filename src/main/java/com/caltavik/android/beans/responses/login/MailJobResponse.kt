/*
 * Holds the optional mail_job value, which is null when absent.
 */
package com.caltavik.android.beans.responses.login

import com.google.gson.annotations.SerializedName

data class MailJobResponse(
    @SerializedName("mail_job")
    val mailJob: String? = null
)
