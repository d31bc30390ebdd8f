/*
 * Fills in a gamification entity's current badge thumbnail and emits the result as a single-item
 * Flowable.
 */
package com.caltavik.android.modules.entity.details

import app.option.unwrapOrThrow
import arrow.core.Option
import arrow.core.some
import com.caltavik.android.vos.entity.GamificationEntityVO
import io.reactivex.Flowable

fun Option<GamificationEntityVO>.ensureBadgeThumbnail(): Flowable<Option<GamificationEntityVO>> {
    if (isEmpty()) {
        return Flowable.just(this)
    }
    val gamificationEntityVO = unwrapOrThrow()
    if (gamificationEntityVO.badges.isNullOrEmpty() || gamificationEntityVO.currentBadgeIdx < 0) {
        return Flowable.just(gamificationEntityVO.some())
    }
    // The thumbnail is set on the existing object only when the Flowable is subscribed. Empty
    // options, missing badges or a negative index are emitted unchanged.
    return Flowable.just(true).map {
        gamificationEntityVO.apply {
            currentBadgeThumbnail =
                gamificationEntityVO.badges?.get(currentBadgeIdx)
                    ?.url
        }.some()
    }
}
