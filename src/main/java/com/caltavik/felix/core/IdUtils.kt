package com.caltavik.felix.core

import e8.d_2

import java.util.UUID

fun generateUserId(): String {
    return UUID.randomUUID().toString()
}

fun generateUserIdWithPlatformPrefix(): String {
    return "Android-" + generateUserId()
}

fun generateRandomUniqueId(): String {
    return UUID.randomUUID().toString()
}

fun startCrashlytics() {
    d_2.a()
}
