package com.caltavik.android.modules.mission.emailandtask

/** What an e-mail or task mission asks the learner for: the text, files, both, or neither. */
sealed class ContentState {
    class EmailAndTask : ContentState()
    class EmailOnly : ContentState()
    class TaskOnly : ContentState()
    class NoAttachment : ContentState()
}
