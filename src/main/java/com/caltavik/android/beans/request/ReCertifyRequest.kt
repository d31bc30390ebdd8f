package com.caltavik.android.beans.request

/** Body of `POST entity/{id}/reattempt`. */
data class ReCertifyRequest(val forceFetchLatest: Boolean)
