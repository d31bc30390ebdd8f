/*
 * Function object that forwards every Throwable it receives to handleThrowable.
 */
package com.caltavik.android.modules.entity.details.assessment

import app.util.handleThrowable

object AssessmentThrowableRef : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        handleThrowable(throwable)
    }
}
