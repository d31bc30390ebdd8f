package com.caltavik.android.beans.request.esign

/** Body of `POST /mapi/re-auth-verify/creds`: the learner's password again, for the signing transaction. */
data class ReAuthVerifyCredsRequest(
    val transactionId: String,
    val redirectUrl: String,
    val password: String
)
