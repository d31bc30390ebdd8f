package com.caltavik.android.modules.entity.details.entitywebview

import app.binding.EntityWebviewBinding
import com.caltavik.android.modules.entity.details.EntityDetailsFragmentViewModel

// The web module's screen reads these names of its bindings and view models.

/** The module's description, which opens the description sheet. */
val EntityWebviewBinding.entityDescriptionTextView get() = descriptionText

/** The module screen's refreshes. */
val EntityDetailsFragmentViewModel.refreshSubject get() = getRefreshSubject()

/** The screen the learner came from. */
val EntityWebviewViewModel.screenName get() = getScreenName()
