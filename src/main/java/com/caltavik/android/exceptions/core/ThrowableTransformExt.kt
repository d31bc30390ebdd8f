package com.caltavik.android.exceptions.core

/**
 * Receiver form of transformThrowable.
 */
fun Throwable.transformThrowable(): Throwable = transformThrowable(this)
