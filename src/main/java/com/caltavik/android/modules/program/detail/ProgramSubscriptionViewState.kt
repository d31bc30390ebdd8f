/*
 * Describes one moment of the subscription sheet: which action it offers, whether the sheet should
 * be visible and the request status. It also resolves the labels and messages that match those
 * values from string resources.
 */
package com.caltavik.android.modules.program.detail

import android.content.Context
import com.caltavik.program.R

/**
 * The defaults give a hidden sheet with no request made.
 */
data class ProgramSubscriptionViewState(
    val actionType: SubscriptionActionType,
    val dialogShouldVisible: Boolean = false,
    val state: SubscriptionStatus = SubscriptionStatus.NONE
) {
    enum class SubscriptionStatus {
        NONE,
        IN_PROGRESS,
        ERROR,
        SUCCESS
    }

    enum class SubscriptionActionType {
        SUBSCRIBE,
        UNSUBSCRIBE
    }

    fun getActionLabel(context: Context): String = when (actionType) {
        SubscriptionActionType.SUBSCRIBE -> context.getString(R.string.subscribe)
        SubscriptionActionType.UNSUBSCRIBE -> context.getString(R.string.unsubscribe)
    }

    /**
     * seriesName is passed as the format argument of the chosen string resource.
     */
    fun getSeriesActionText(context: Context, seriesName: String): String = when (actionType) {
        SubscriptionActionType.SUBSCRIBE -> context.getString(R.string.subscribe_to_series, seriesName)
        SubscriptionActionType.UNSUBSCRIBE ->
            context.getString(R.string.unsubscribe_to_series, seriesName)
    }

    /**
     * Only ERROR switches to an error message; NONE, IN_PROGRESS and SUCCESS all show the same
     * prompt for the action type.
     */
    fun getStatusMessage(context: Context): String = when (state) {
        SubscriptionStatus.NONE, SubscriptionStatus.IN_PROGRESS, SubscriptionStatus.SUCCESS -> {
            when (actionType) {
                SubscriptionActionType.SUBSCRIBE -> context.getString(R.string.subscribe_series_message)
                SubscriptionActionType.UNSUBSCRIBE ->
                    context.getString(R.string.un_subscribe_series_message)
            }
        }
        SubscriptionStatus.ERROR -> {
            when (actionType) {
                SubscriptionActionType.SUBSCRIBE -> context.getString(R.string.error_subscription_message)
                SubscriptionActionType.UNSUBSCRIBE -> context.getString(R.string.error_unsubscription_message)
            }
        }
    }
}
