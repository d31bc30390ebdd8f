package com.caltavik.felix

import java.util.concurrent.atomic.AtomicReference

/**
 * The holder of the signed-in user's id, set by FelixSDK.initializeNetworkClient.
 */
fun getGlobalUserId(): AtomicReference<String> = globalUserId
