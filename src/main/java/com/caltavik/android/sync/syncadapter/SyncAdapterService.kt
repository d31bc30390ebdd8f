package com.caltavik.android.sync.syncadapter

import android.app.Service
import android.content.Intent
import android.os.IBinder
import dagger.android.AndroidInjection
import app.di.sync.ManagedSyncAdapter
import javax.inject.Inject

/**
 * Define a Service that returns an IBinder for the
 * sync adapter class, allowing the sync adapter framework to call
 * onPerformSync().
 */
class SyncAdapterService : Service() {

    @Inject
    lateinit var syncAdapter: ManagedSyncAdapter

    override fun onCreate() {
        super.onCreate()
        // Injection must finish before onBind reads the lateinit syncAdapter. Android calls
        // onCreate before any bind, so this order always holds.
        AndroidInjection.inject(this)
    }

    /*
     * Get the object that allows external processes
     * to call onPerformSync().
     */
    override fun onBind(intent: Intent?): IBinder {
        return syncAdapter.syncAdapterBinder
    }
}
