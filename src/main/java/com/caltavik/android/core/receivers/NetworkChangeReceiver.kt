/*
 * Tracks whether the device has a network, and of what type, by asking NetworkStatus on every read
 * instead of caching a value. Each broadcast reads the state once and pushes it to three streams:
 * a PublishSubject that gives only later events, a BehaviorSubject seeded at construction, and a
 * StateFlow. The pair is (connected, type), with an empty type when there is no network.
 */
package com.caltavik.android.core.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlin.Pair
import io.reactivex.Observable
import app.util2.NetworkStatus
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class NetworkChangeReceiver(private val context: Context) : BroadcastReceiver() {

    val updatesSubject: PublishSubject<Pair<Boolean, String>> = PublishSubject.create()

    private val stateRelay: BehaviorSubject<Pair<Boolean, String>> = BehaviorSubject.create()

    private val mutableStateFlow: MutableStateFlow<Pair<Boolean, String>> = MutableStateFlow(Pair(false, ""))

    init {
        stateRelay.onNext(networkState)
    }

    val behaviouralUpdates: Observable<Pair<Boolean, String>>
        get() = stateRelay.map { networkState }

    val isConnected: Boolean
        get() = networkState.first

    val networkState: Pair<Boolean, String>
        get() = if (!NetworkStatus.isNetworkAvailable(context)) Pair(false, "") else Pair(
            true,
            NetworkStatus.getNetworkType(context)
        )

    val stateFlow: Flow<Pair<Boolean, String>>
        get() = mutableStateFlow

    override fun onReceive(context: Context?, intent: Intent?) {
        // The context argument is not used; the state comes from the context given at
        // construction.
        networkState.apply {
            updatesSubject.onNext(this)
            stateRelay.onNext(this)
            mutableStateFlow.value = this
        }
    }
}
