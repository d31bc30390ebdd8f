package com.caltavik.android.modules.asset.offline

import app.asset.binding.DashboardBinding
import app.binding.progress.OfflineHubsUIState

// The native dashboard's views under the names of their ids in its layout (the binding names them otherwise).
internal val DashboardBinding.dashboardStickyView get() = stickyWebView
internal val DashboardBinding.scrollview get() = scrollView
internal val DashboardBinding.hubstitleTv get() = offlineHubsTitle
internal val DashboardBinding.hubsSeeAllTv get() = hubsSeeAllButton
internal val DashboardBinding.hubsSeeLessTv get() = hubsSeeLessButton
internal val DashboardBinding.titleTv get() = offlineAssetsTitle
internal val DashboardBinding.seeAllTv get() = seeAllButton

/** How many hubs are saved. */
internal val OfflineHubsUIState.count get() = totalCount
