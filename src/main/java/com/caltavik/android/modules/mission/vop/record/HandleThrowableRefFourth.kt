/*
 * Invoking it calls app.util's handleThrowable with the given Throwable.
 */
package com.caltavik.android.modules.mission.vop.record

import app.util.handleThrowable

object HandleThrowableRefFourth : (Throwable) -> Unit by ::handleThrowable
