/*
 * A mutable active flag and optional WelbeTraState, false and null by default.
 */
package app.content

import com.caltavik.android.database.enums.WelbeTraState

class WelbeTraStatus(
    var active: Boolean = false,
    var state: WelbeTraState? = null
)
