/*
 * Turns the company's sync-enabled module switches into a list with one enabled SyncFlag per
 * switch that is on, and an empty list when the module set is null.
 */
package com.caltavik.android.beans.responses.login

fun CompanySetting.getSyncFlags(): List<SyncFlag> {
    return arrayListOf<SyncFlag>().also {
        syncEnabledModules?.apply {
            if (this.coachings) it.add(SyncFlag(SyncType.COACHING, true))
            if (this.missions) it.add(SyncFlag(SyncType.MISSION, true))
            if (this.programs) it.add(SyncFlag(SyncType.PROGRAMS, true))
            if (this.modules) it.add(SyncFlag(SyncType.MODULES, true))
            if (this.tags) it.add(SyncFlag(SyncType.TAGS, true))
            // The quaranex switch is reported as SyncType.ASSETS.
            if (this.quaranex) it.add(SyncFlag(SyncType.ASSETS, true))
        }
    }
}
