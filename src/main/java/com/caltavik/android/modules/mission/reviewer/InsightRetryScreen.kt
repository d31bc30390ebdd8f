package com.caltavik.android.modules.mission.reviewer

import android.view.View
import android.widget.Button
import app.quaranex.widgets.ErrorStateBinding

/** The retry screen an offline insight page shows in place of its web view: its whole container. */
internal val ErrorStateBinding.retryContainer: View
    get() = container

/** The retry screen's button, which opens the insight's web page again. */
internal val ErrorStateBinding.openWebViewButton: Button
    get() = retryButton
