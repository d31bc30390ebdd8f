package com.caltavik.felix.lapps.upsync

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

import java.util.concurrent.Executors

/**
 * Creates a dispatcher backed by a new single-thread executor.
 */
fun upSyncDispatcher(): CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
