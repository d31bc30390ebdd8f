package com.caltavik.android.modules.mission.vop.record

import rb0.a_2

/**
 * Stateless singleton that forwards each throwable to a_2::e as is.
 */
object PlaybackErrorLogger : (Throwable) -> Unit by a_2::e
