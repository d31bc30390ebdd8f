/*
 * Sealed marker with two singleton cases, Start and Stop, so a when over it can be exhaustive.
 */
package app.tracking2

sealed class TrackingEvent {
    object Start : TrackingEvent()
    object Stop : TrackingEvent()
}
