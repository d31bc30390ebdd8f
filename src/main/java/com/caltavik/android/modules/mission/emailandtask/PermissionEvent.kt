package com.caltavik.android.modules.mission.emailandtask

import androidx.fragment.app.Fragment

/** The learner's answer to the editor's storage-permission prompt. */
sealed class PermissionEvent {
    /** [value] true opens the app's settings (the permission was refused for good); false asks again from [fragment]. */
    class Grant(val value: Boolean, val fragment: Fragment) : PermissionEvent()
}
