package com.caltavik.felix.core

import kotlinx.coroutines.flow.Flow
import l90.e0_2

fun <T> e0_2<T>.wrap(): CFlow<T> = CFlow(this)

fun <T> Flow<T>.wrap(): CFlow<T> = CFlow(this)
