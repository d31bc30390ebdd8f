package com.caltavik.felix.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

fun <T> SharedFlow<T>.wrap(): CFlow<T> = CFlow(this)

fun <T> Flow<T>.wrap(): CFlow<T> = CFlow(this)
