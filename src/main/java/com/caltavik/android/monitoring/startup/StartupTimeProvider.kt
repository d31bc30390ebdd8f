/*
 * Runs at provider creation, before any activity, to initialize Firebase and start the cold start
 * trace kept in StartupTrace. onCreate logs the Firebase result, starts the trace, then queues the
 * timeout check on the main looper. The other provider operations return null or 0.
 */
package com.caltavik.android.monitoring.startup

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import firebaseinit.FirebaseInitializer
import logging.Logger
import app.util.LogUtils

// Content provider used as an early hook into app startup to begin the cold start trace.
class StartupTimeProvider : ContentProvider() {

    private val tag = "javaClass"
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(): Boolean {
        return try {
            if (FirebaseInitializer.initialize(context!!) == null) {
                Logger.tag(tag).warn("FirebaseApp initialization unsuccessful")
            } else {
                Logger.tag(tag).info("FirebaseApp initialization successful")
            }
            StartupTrace.startColdStartTrace(context!!)
            // Posted rather than run here, so the check happens on the main thread after onCreate
            // returns; if no activity has been created by then, the trace is marked timed out.
            handler.post(StartupTrace.StartupTimeoutTask)
            true
        } catch (e: Exception) {
            LogUtils.logDebug(tag, "Failed to initialize StartupTimeProvider: $e")
            true
        }
    }

    override fun query(uri: Uri, strings: Array<out String>?, s: String?, strings1: Array<out String>?, s1: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, contentValues: ContentValues?): Uri? = null

    override fun delete(uri: Uri, s: String?, strings: Array<out String>?) = 0

    override fun update(uri: Uri, contentValues: ContentValues?, s: String?, strings: Array<out String>?) = 0

}
