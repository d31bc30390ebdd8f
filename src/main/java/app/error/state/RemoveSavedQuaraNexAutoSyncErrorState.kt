/*
 * Singleton ErrorMessage whose sole argument is a title string resource.
 */
package app.error.state

import com.caltavik.equip.R

object RemoveSavedQuaraNexAutoSyncErrorState : ErrorMessage(
    titleRes = R.string.remove_saved_asset_hub_auto_sync_error
)
