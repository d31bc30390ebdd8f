/*
 * Creates random UUID-based identifiers, one with an "Android-" prefix, and obtains the
 * Crashlytics instance.
 */
package com.caltavik.felix.core

import com.google.firebase.crashlytics.FirebaseCrashlytics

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
    // The returned instance is not kept, and only the getInstance call happens here.
    FirebaseCrashlytics.getInstance()
}
