/*
 * Sealed set of eight singleton bands, each tagged with a fixed integer value running from 1 to 8
 * in order.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

sealed class ScoreBand(val value: Int) {
    object Band1 : ScoreBand(1)
    object Band2 : ScoreBand(2)
    object Band3 : ScoreBand(3)
    object Band4 : ScoreBand(4)
    object Band5 : ScoreBand(5)
    object Band6 : ScoreBand(6)
    object Band7 : ScoreBand(7)
    object Band8 : ScoreBand(8)
}
