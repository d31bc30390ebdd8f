/*
 * Two visibility settings, OPEN or INVITE_ONLY, with no third value.
 */
package com.caltavik.felix.beans.program

enum class ProgramVisibility {
    OPEN, INVITE_ONLY
}
