/*
 * A tracked event as string header pairs plus a message text.
 */
package app.tracking

import java.util.HashMap

interface TrackingEvent {
    val headers: HashMap<String, String>
    val message: String
}
