/*
 * Holds one shared Context wrapper that initialize creates on its first call. Reading
 * androidConfig before that throws.
 */
package com.caltavik.felix.core

import android.content.Context

class AndroidConfig(context: Context) {
    val context: Context = context

    companion object {
        lateinit var androidConfig: AndroidConfig

        fun initialize(context: Context) {
            if (!this::androidConfig.isInitialized) {
                synchronized(this) {
                    // Checked again under the lock so threads that both pass the first check still
                    // create just one instance.
                    if (!this::androidConfig.isInitialized) {
                        androidConfig = AndroidConfig(context)
                    }
                }
            }
        }
    }
}
