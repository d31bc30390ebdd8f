package com.caltavik.android.modules.entity.details.locked

/** The screen the learner came from, as the locked module's page data names it. */
val LockedEntityFragmentViewModel.fromScreen get() = getFromScreen()
