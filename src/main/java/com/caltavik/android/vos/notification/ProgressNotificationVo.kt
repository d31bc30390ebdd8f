/*
 * Progress state for a notification, built through one factory for a determinate bar and another
 * for an indeterminate one.
 */
package com.caltavik.android.vos.notification

data class ProgressNotificationVo(val indeterminate: Boolean,
                                  val maxValue: Int,
                                  val progress: Int) {

    companion object {
        fun getDeterminateProgressVo(maxValue: Int, progress: Int): ProgressNotificationVo{
            return ProgressNotificationVo(false,maxValue,progress)
        }

        /**
         * Indeterminate progress still carries fixed values of maxValue 100 and progress 0.
         */
        fun getIndeterminateProgressVo(): ProgressNotificationVo{
            return ProgressNotificationVo(true,100,0)
        }
    }
}
