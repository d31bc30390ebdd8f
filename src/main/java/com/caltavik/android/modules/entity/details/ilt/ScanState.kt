/*
 * A sealed set of fourteen field-less states. Each is a class rather than an object, so every
 * instance is distinct and has no custom equals: check states with is or when, not ==.
 */
package com.caltavik.android.modules.entity.details.ilt

sealed class ScanState {
    class Idle : ScanState()
    class Scanning : ScanState()
    class Detected : ScanState()
    class Decoded : ScanState()
    class Failed : ScanState()
    class PermissionDenied : ScanState()
    class Cancelled : ScanState()
    class Paused : ScanState()
    class Resumed : ScanState()
    class TimedOut : ScanState()
    class Stopped : ScanState()
    class Initializing : ScanState()
    class Ready : ScanState()
    class Closed : ScanState()
}
