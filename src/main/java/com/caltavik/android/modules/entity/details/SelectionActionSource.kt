package com.caltavik.android.modules.entity.details

import io.reactivex.rxjava3.subjects.PublishSubject

interface SelectionActionSource {
    /**
     * A PublishSubject drops events sent before a subscriber attaches.
     */
    fun getEvent(): PublishSubject<SelectionAction>
}
