/*
 * Whether an item is locked or unlocked.
 */
package com.caltavik.felix.beans.enums

enum class LockStatus {
    LOCKED,
    UNLOCKED
}
