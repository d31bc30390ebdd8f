/*
 * Singleton state for a feature that is not supported offline, with its own icon.
 */
package app.error.state

import com.caltavik.core.ui.R

object OfflineNotSupported : ErrorMessage(
    iconRes = R.drawable.ic_empty_lo_not_supported,
    titleRes = R.string.feature_not_supported_in_offline
)
