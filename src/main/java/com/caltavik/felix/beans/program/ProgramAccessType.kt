/*
 * Three access modes, tested through the predicate extensions in ProgramAccessTypeKt.
 */
package com.caltavik.felix.beans.program

enum class ProgramAccessType {
    ASSIGNED, SUBSCRIBED, PUBLIC
}
