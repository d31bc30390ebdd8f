package com.caltavik.android.modules.entity.details

/** The selection bar's actions, as the files lists take them from their download bar. */
typealias SelectionEventSource = SelectionActionSource
