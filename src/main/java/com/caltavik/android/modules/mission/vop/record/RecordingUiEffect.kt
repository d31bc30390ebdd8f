/*
 * A closed set of UI effects that carry no data. The ConfirmAction mappers in this package produce
 * three of them.
 */
package com.caltavik.android.modules.mission.vop.record

sealed class RecordingUiEffect {
    class DismissEffect : RecordingUiEffect()
    class ShowErrorEffect : RecordingUiEffect()
    class RecordingStartEffect : RecordingUiEffect()
    class ActivityLaunchEffect : RecordingUiEffect()
}
