/*
 * Hands each received Throwable to Timber to log as an error.
 */
package com.caltavik.android.modules.mission.vop.record

import timber.log.Timber

object StartErrorLogger : (Throwable) -> Unit by Timber::e
