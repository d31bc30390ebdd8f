package com.caltavik.android.modules.mission.vop.record

import rb0.a_2

/**
 * Stateless singleton. Each throwable goes straight to a_2::e as is.
 */
object SaveErrorLogger : (Throwable) -> Unit by a_2::e
