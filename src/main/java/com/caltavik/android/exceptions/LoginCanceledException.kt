package com.caltavik.android.exceptions

/**
 * The user closed the Google sign-in screen; the login screens show no error for it.
 */
class LoginCanceledException : Exception()
