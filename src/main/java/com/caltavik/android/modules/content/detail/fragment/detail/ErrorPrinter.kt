package com.caltavik.android.modules.content.detail.fragment.detail

import rb0.a_2

/**
 * Forwards the throwable to a_2.e; behaves the same as ErrorLogger.
 */
internal object ErrorPrinter : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        a_2.e(e)
    }
}
