/*
 * Measures cold start time, from the provider hook to the first resumed non-splash activity, and
 * records it in a PerfTrace. startColdStartTrace must run first: it stamps the begin time, starts
 * the trace and registers this singleton for activity and process lifecycle callbacks. Those
 * callbacks share the begin time, the first-creation time and the timeout, slow and background
 * flags. A timeout, a slow first creation or going to the background drops the callbacks and
 * leaves the trace unfinished.
 */
package com.caltavik.android.monitoring.startup

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.caltavik.android.splash.SplashActivity
import java.util.concurrent.TimeUnit
import logging.Logger
import perf.PerfTrace
import perfsetup.LogSink

internal object StartupTrace : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private val TAG = StartupTrace::class.simpleName
    private val perfFactory = LogSink.get()

    /**
     * One minute, or 60000 ms; a first activity created later than this marks the start as slow.
     */
    private val COLD_START_THRESHOLD_MILLIS = TimeUnit.MINUTES.toMillis(1)

    private var coldStartBeginMillis: Long? = null

    private var firstActivityCreatedMillis: Long? = null

    private var isRegistered = false

    private var coldStartSlow = false

    var timedOut = false

    private var inBackground = false

    private var appContext: Context? = null

    private var coldStartTrace : PerfTrace? = null

    /**
     * Unregistered all callbacks after work is done.
     */
    private fun unregisterCallbacks() {
        // appContext is set only together with isRegistered, so the cast below runs only after a
        // successful registration.
        if (!isRegistered) {
            return
        }
        (appContext as Application).unregisterActivityLifecycleCallbacks(this)
        isRegistered = false
    }

    // Marks the trace as timed out if no activity has been created by the time this runs.
    internal object StartupTimeoutTask : Runnable {
        override fun run() {
            // Reads the enclosing object's state; if an activity was already created, timedOut
            // stays false.
            if (firstActivityCreatedMillis == null) {
                timedOut = true
            }
        }
    }

    fun startColdStartTrace(context: Context) {
        coldStartBeginMillis = System.currentTimeMillis()
        coldStartTrace = perfFactory.newTrace("cold_startup_time").putAttribute("event_name", "cold_startup_time").start()
        val applicationContext = context.applicationContext
        // Callbacks are registered only for an Application context; otherwise no activity events
        // arrive and the trace is never finished here.
        if (applicationContext is Application) {
            applicationContext.registerActivityLifecycleCallbacks(this)
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            isRegistered = true
            appContext = applicationContext
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only the first creation counts. Example: begin at 1000 ms and creation at 62000 ms gives
        // 61000 ms, which is above the threshold, so the start is slow. coldStartBeginMillis must
        // already be set, or !! throws.
        if (!timedOut && firstActivityCreatedMillis == null) {
            firstActivityCreatedMillis = System.currentTimeMillis()
            val timeBetweenLaunchAndActivityOnCreate = firstActivityCreatedMillis!! - coldStartBeginMillis!!
            if (timeBetweenLaunchAndActivityOnCreate > COLD_START_THRESHOLD_MILLIS) {
                coldStartSlow = true
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // An abandoned start unregisters without finishing or clearing the trace.
        if (timedOut || coldStartSlow || inBackground) {
            unregisterCallbacks()
            return
        }

        // Splash resumes are skipped, so the measurement ends at the first screen after the
        // splash.
        if (activity !is SplashActivity) {
            coldStartBeginMillis?.let { beginMillis ->
                val log = "Cold start finished after ${System.currentTimeMillis() - beginMillis}ms"
                Logger.tag(TAG).debug(log)
                coldStartTrace?.log(log)
            }
            coldStartTrace?.finish()
            coldStartTrace = null

            if(isRegistered){
                unregisterCallbacks()
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        inBackground = true
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }
}
