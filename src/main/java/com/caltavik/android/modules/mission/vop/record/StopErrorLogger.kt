/*
 * Logs any Throwable it receives through Timber's error method.
 */
package com.caltavik.android.modules.mission.vop.record

import timber.log.Timber

object StopErrorLogger : (Throwable) -> Unit by Timber::e
