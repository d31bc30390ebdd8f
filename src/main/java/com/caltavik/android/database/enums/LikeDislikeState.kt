/*
 * A learner's reaction: like, dislike, or neither of them (NEUTRAL).
 */
package com.caltavik.android.database.enums

enum class LikeDislikeState {
    LIKE,
    DISLIKE,
    NEUTRAL
}
