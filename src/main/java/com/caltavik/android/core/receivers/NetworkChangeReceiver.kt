package com.caltavik.android.core.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import l90.a0_2
import l90.i_2
import l90.q0_2
import m80.s_2
import io.reactivex.Observable
import app.util2.NetworkStatus
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Every listener gets a pair of connected flag and network type; when disconnected the type is
 * always the empty string.
 */
class NetworkChangeReceiver(private val context: Context) : BroadcastReceiver() {

    val updatesSubject: PublishSubject<s_2<Boolean, String>> = PublishSubject.create()

    private val stateRelay: BehaviorSubject<s_2<Boolean, String>> = BehaviorSubject.create()

    /**
     * Starts as disconnected with an empty type, not the live state, and changes only when
     * onReceive runs.
     */
    private val mutableStateFlow: a0_2<s_2<Boolean, String>> = q0_2.a(s_2(false, ""))

    init {
        stateRelay.onNext(networkState)
    }

    val behaviouralUpdates: Observable<s_2<Boolean, String>>
        get() = stateRelay.map { networkState }

    val isConnected: Boolean
        get() = networkState.e()

    /**
     * Recomputed on every read, so each access queries NetworkStatus again and two reads can
     * differ.
     */
    val networkState: s_2<Boolean, String>
        get() = if (!NetworkStatus.isNetworkAvailable(context)) s_2(false, "") else s_2(
            true,
            NetworkStatus.getNetworkType(context)
        )

    val stateFlow: i_2<s_2<Boolean, String>>
        get() = mutableStateFlow

    override fun onReceive(context: Context?, intent: Intent?) {
        // The state is read once here so all three holders receive the same pair, even if
        // connectivity changes during dispatch.
        networkState.apply {
            updatesSubject.onNext(this)
            stateRelay.onNext(this)
            mutableStateFlow.value = this
        }
    }
}
