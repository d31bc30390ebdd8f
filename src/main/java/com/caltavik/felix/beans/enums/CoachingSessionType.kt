/*
 * Two kinds of coaching session: single or multiple.
 */
package com.caltavik.felix.beans.enums

enum class CoachingSessionType {
    SINGLE,
    MULTIPLE
}
