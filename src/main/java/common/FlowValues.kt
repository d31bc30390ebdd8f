package common

import app.error.state.latestValue
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The flow's latest replayed value, or null before its first emission (property form of
 * app.error.state.latestValue).
 */
val <T> MutableSharedFlow<T>.latestValue: T?
    get() = latestValue()
