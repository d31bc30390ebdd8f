/*
 * Three permission states: GRANTED, DENY and NEVER_ASK.
 */
package app.util

enum class PermissionState {
    GRANTED, DENY, NEVER_ASK
}
