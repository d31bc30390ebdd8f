package com.caltavik.android.modules.mission.base

/** The insight generation sheet under the name the voice-over screen gives it. */
typealias InsightGenerationBottomSheet = InsightGenerationStatusBottomSheet
