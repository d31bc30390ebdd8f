package com.caltavik.felix.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

fun <T> SharedFlow<T>.wrap(): CFlow<T> = CFlow(this)

fun <T> Flow<T>.wrap(): CFlow<T> = CFlow(this)

// The call form of wrap, for callers that pass the flow in.
@JvmName("wrapFlow")
fun <T> wrap(flow: Flow<T>): CFlow<T> = CFlow(flow)
