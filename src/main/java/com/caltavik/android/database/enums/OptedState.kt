/*
 * Whether the user opted in or out; UNKNOWN when neither is known.
 */
package com.caltavik.android.database.enums

enum class OptedState {
    OPT_IN,
    OPT_OUT,
    UNKNOWN
}
