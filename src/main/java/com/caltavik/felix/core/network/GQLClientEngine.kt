package com.caltavik.felix.core.network

import com.fullstory.instrumentation.InstrumentInjector
import cb.c_2
import okhttp3.OkHttpClient
import tracing.TracedHosts
import java.util.concurrent.TimeUnit
import x9.a_2

/**
 * Built once when the file loads; both 60000 ms limits equal 60 seconds.
 */
internal val gqlEngine: x9.d_2 = a_2(
    OkHttpClient.Builder()
        .apply { InstrumentInjector.okhttp_addNetworkInterceptor(this) }
        .e(60000L, TimeUnit.MILLISECONDS)
        .U(60000L, TimeUnit.MILLISECONDS)
        .a(c_2(TracedHosts.get()))
        .build()
)
