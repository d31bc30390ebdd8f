/*
 * Invite scope with three constants, compared by identity like any enum.
 */
package com.caltavik.felix.beans.program

enum class ProgramInviteType {
    FULL, ALL, SELECTIVE
}
