/*
 * Sealed source type whose one variant holds a fragment with an email flag and a private task
 * flag.
 */
package com.caltavik.android.modules.mission.emailandtask

import androidx.fragment.app.Fragment

sealed class EmailAndTaskSource {
    class FragmentSource(
        val fragment: Fragment,
        val isEmailEnabled: Boolean,
        private val taskEnabled: Boolean
    ) : EmailAndTaskSource()
}
