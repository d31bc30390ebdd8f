/*
 * Every Throwable passed to it goes to Timber's error logging.
 */
package com.caltavik.android.modules.mission.vop.record

import timber.log.Timber

object SaveErrorLogger : (Throwable) -> Unit by Timber::e
