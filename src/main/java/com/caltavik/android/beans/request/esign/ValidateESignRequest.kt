package com.caltavik.android.beans.request.esign

/** Body of `POST /mapi/v24/eSign/validateAndUpdateStatus`: signs the module with the re-auth challenge. */
data class ValidateESignRequest(
    val orgId: String,
    val cname: String,
    val entityId: String,
    val learnerId: String,
    val reAuthChallenge: String,
    val transactionId: String,
    val learnerName: String,
    val entityVersion: Int,
    val reattemptVersion: Int,
    val moduleName: String
)
