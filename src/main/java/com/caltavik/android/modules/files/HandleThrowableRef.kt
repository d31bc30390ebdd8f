/*
 * Adapts handleThrowable into a reusable Rx error callback object.
 */
package com.caltavik.android.modules.files

import app.util.handleThrowable

internal object HandleThrowableRef : (Throwable) -> Unit {
  override fun invoke(p1: Throwable) {
    handleThrowable(p1)
  }
}
