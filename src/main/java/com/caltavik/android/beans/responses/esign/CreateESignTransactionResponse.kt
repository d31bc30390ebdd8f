package com.caltavik.android.beans.responses.esign

import kl.c_2

/**
 * Holds one non-null transactionId, read under the same key name.
 */
data class CreateESignTransactionResponse(

    @c_2("transactionId")
    val transactionId: String
)
