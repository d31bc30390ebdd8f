package com.caltavik.android.core.ui.fragments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.util2.randomUuid

/**
 * To create an instance, use [ActionId.create].
 */
@JvmInline
@Parcelize
value class ActionId private constructor(val value: String) : Parcelable {
    /**
     * The private constructor makes create the only way to get an ActionId, each with its value
     * from randomUuid().
     */
    companion object {
        /**
         * Creates a new [ActionId] with a unique value.
         */
        fun create() = ActionId(randomUuid())

        /**
         * Wraps an id that was already made, so it can be handed on in a fragment's arguments.
         */
        fun create(value: String) = ActionId(value)
    }
}
