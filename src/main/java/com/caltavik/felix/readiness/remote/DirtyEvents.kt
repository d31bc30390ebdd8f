/*
 * Holds an optional ProgramRate and ProgramPinUnpin together; either may be null.
 */
package com.caltavik.felix.readiness.remote

internal data class DirtyEvents(
    val rate: ProgramRate?,
    val pinUnpin: ProgramPinUnpin?
)
