/*
 * Serves the system's account authenticator binder from the injected AccountAuthenticator;
 * injection runs in onCreate, before any bind request, so onBind can read the lateinit field.
 */
package com.caltavik.android.service.accounts

import android.app.Service
import android.content.Intent
import android.os.IBinder
import auth.AccountAuthenticator
import javax.inject.Inject
import dagger.android.AndroidInjection

class AccountAuthenticationService : Service() {
    @Inject
    lateinit var accountAuthenticator: AccountAuthenticator

    override fun onBind(intent: Intent): IBinder? {
        return accountAuthenticator.iBinder
    }

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }
}
