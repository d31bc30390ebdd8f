package com.caltavik.android.beans.request.esign

/** Body of `POST /mapi/v24/eSign/createReauthTransaction`. */
data class CreateESignTransactionRequest(
    val orgId: String,
    val cname: String,
    val entityId: String,
    val learnerId: String
)
