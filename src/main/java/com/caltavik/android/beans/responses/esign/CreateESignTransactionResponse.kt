/*
 * Gson-mapped reply that carries the transactionId string of a created e-sign transaction.
 */
package com.caltavik.android.beans.responses.esign

import com.google.gson.annotations.SerializedName

data class CreateESignTransactionResponse(

    @SerializedName("transactionId")
    val transactionId: String
)
