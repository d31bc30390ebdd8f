/*
 * Writes each throwable it receives to Timber's error log and does nothing else.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import timber.log.Timber

internal object ErrorPrinter : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e)
    }
}
