/*
 * Offline hub error that uses the no-internet icon and title, a retry label and the caller's
 * action. It also keeps two message ids and a second callback as its own properties, which are not
 * passed to ErrorMessage.
 */
package app.error.state

import callback.Callback
import com.caltavik.core.ui.R

class OfflineHubError(
    val messageRes: Int = R.string.offline_hub_msg,
    val secondaryMessageRes: Int = R.string.db_two_go_to_offline_asset_page,
    val action2: Callback? = null,
    action: Callback? = null
) : ErrorMessage(
    iconRes = R.drawable.ic_no_internet,
    titleRes = R.string.error_no_internet,
    actionTextRes = R.string.retry,
    action = action,
)
