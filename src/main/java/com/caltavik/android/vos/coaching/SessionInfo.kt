package com.caltavik.android.vos.coaching

/**
 * The reviewer, learner and session an evaluation of a form item belongs to.
 */
data class SessionInfo(val reviewerId: String?, val learnerId: String?, val sessionNo: Int)
