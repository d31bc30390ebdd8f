package com.caltavik.felix.core.network

import cb.c_2
import okhttp3.OkHttpClient
import app.monitoring.d_2
import java.util.concurrent.TimeUnit

/**
 * Built once, on first access.
 */
val engine by lazy {
    i50.a_2.a.a {
        var okHttpClientInstance: OkHttpClient? = null

        c {
            l(true)
            e(10L, TimeUnit.SECONDS)
            U(30L, TimeUnit.SECONDS)
            r0(10L, TimeUnit.SECONDS)
            okHttpClientInstance = b()
            a(c_2(d_2.a()))
        }
        // Gets null unless the c block above has already run b().
        h(okHttpClientInstance)
    }
}
