package com.caltavik.android.core.exceptions

/**
 * The device is offline, so the call was not made; ErrorMapper reports it as NO_INTERNET.
 */
class NoInternetException(message: String? = null) : Exception(message)
