/*
 * Receives Firebase Cloud Messaging callbacks for the app. Its dependencies are injected in
 * onCreate. Incoming messages go to NotificationHandler. Each new token is registered through
 * NotificationDeregistrar. The registration subscriptions are held in a CompositeDisposable, which
 * onDestroy disposes.
 */
package com.caltavik.android.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.caltavik.android.core.beans.Result
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.reviewer.di.subscribeIoObserveIo
import injection.ServiceInjector
import javax.inject.Inject
import logging.Logger
import app.factory.notification.NotificationHandler
import app.notification2.NotificationDeregistrar

class FirebaseService : FirebaseMessagingService() {

    @Inject
    lateinit var notificationModel: NotificationDeregistrar

    @Inject
    lateinit var notificationManager: NotificationHandler

    /**
     * It starts with an empty container, and onCreate replaces it with a new one.
     */
    private var disposables = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        // Injection has to run here, before any callback reads the lateinit fields.
        ServiceInjector.inject(this)
        disposables = CompositeDisposable()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels any token registration that is still pending when the service is
        // destroyed.
        disposables.dispose()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // baseContext is passed so the handler has a Context to work with.
        notificationManager.onMessageReceived(baseContext, remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Success and failure are only logged. A failed Result and an error in the stream itself
        // log the same message.
        notificationModel.registerDevice(token)
            .subscribeIoObserveIo()
            .subscribe(
                { result ->
                    when (result) {
                        is Result.Success -> {
                            result.data
                            Logger.debug("Notification registration  successfully")
                        }
                        is Result.Error -> Logger.error(result.throwable, "Notification registration failed")
                    }
                },
                { Logger.error(it, "Notification registration failed") }
            ).addTo(disposables)
    }
}
