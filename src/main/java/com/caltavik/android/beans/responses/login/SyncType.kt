/*
 * Six kinds of content sync, each paired with an enabled flag in SyncFlag.
 */
package com.caltavik.android.beans.responses.login

enum class SyncType {
    PROGRAMS,
    COACHING,
    ASSETS,
    MISSION,
    TAGS,
    MODULES
}
