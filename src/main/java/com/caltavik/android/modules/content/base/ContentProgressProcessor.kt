package com.caltavik.android.modules.content.base

/** The view models' name for the progress pipeline that ActionProcessor builds. */
typealias ContentProgressProcessor<PL, VO, WR> = ActionProcessor<PL, VO, WR>
