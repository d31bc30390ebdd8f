package com.caltavik.android.modules.mission.vop.record

import rb0.a_2

/**
 * Forwards each throwable to a_2::e without wrapping or filtering it.
 */
object StopErrorLogger : (Throwable) -> Unit by a_2::e
