package com.caltavik.android.beans.responses.login

import kl.c_2

/**
 * mailJob defaults to null, so this can be built with no arguments.
 */
data class MailJobResponse(
    @c_2("mail_job")
    val mailJob: String? = null
)
