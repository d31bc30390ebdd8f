/*
 * Exposes a subject through which selection actions reach subscribers.
 */
package com.caltavik.android.modules.entity.details

import io.reactivex.subjects.PublishSubject

interface SelectionActionSource {
    val event: PublishSubject<SelectionAction>
}
