package com.caltavik.android.modules.entity.details.embed

import app.content.routing.WelbeTraApi
import com.caltavik.android.database.enums.WelbeTraState

/** The learning objects of the given ids, as the repository observes them (the embedded questions and their parent). */
fun WelbeTraApi.fetchLearningObjectsByIds(ids: List<String>) = observeWelbeTraDetailsByIds(ids)

val WelbeTraState.isCompleted get() = isCompleted()
