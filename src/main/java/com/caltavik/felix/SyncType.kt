/*
 * Direction of a sync: downward, upward, or both, passed to requesters and task wrappers.
 */
package com.caltavik.felix

enum class SyncType {
    DOWNWARD,
    UPWARD,
    BOTH
}
