/*
 * Supplies the fallback tab layout and sync-module defaults, plus helpers that find or select a
 * transcription language by its key.
 */
package com.caltavik.android.beans.responses.login

private fun defaultSecondaryTabs(): List<Tab> =
    listOf(
        Tab(MobileTabType.PROFILE, 6)
    )

/**
 * The tabs are numbered 1 to 5 here, and the secondary PROFILE tab continues with 6.
 */
private fun defaultPrimaryTabs(): List<Tab> =
    listOf(
        Tab(MobileTabType.HOME, 1),
        Tab(MobileTabType.SERIES, 2),
        Tab(MobileTabType.FILES, 3),
        Tab(MobileTabType.PERFORMANCE, 4),
        Tab(MobileTabType.MORE, 5)
    )

internal fun defaultMobileTab(): MobileTab {
    return MobileTab(
        defaultPrimaryTabs(),
        defaultSecondaryTabs()
    )
}

/**
 * Only programs and modules are on, so getSyncFlags on this default yields just PROGRAMS and
 * MODULES.
 */
internal fun defaultSyncEnabledModules(): SyncEnabledModules {
    return SyncEnabledModules(
        coachings = false,
        missions = false,
        programs = true,
        modules = true,
        tags = false,
        quaranex = false
    )
}

fun List<TranscriptionLanguage>.getTranscriptionLanguage(transcriptionLangName: String?): TranscriptionLanguage? =
    find { it.key == transcriptionLangName }

/**
 * Returns a copy of the list whose elements are shared, so isSelected also changes on the caller's
 * items. The matching key is selected, the rest are cleared, and the last match moves to the
 * front: keys [en, fr, de] with "fr" give [fr, en, de]. A null name changes nothing; an unknown
 * name clears every flag and keeps the order.
 */
fun List<TranscriptionLanguage>.updateIsSelected(transcriptionLangName: String?): List<TranscriptionLanguage> {
    var foundTranscriptionLang: TranscriptionLanguage? = null
    val transcriptionLangList = this.toMutableList()
    transcriptionLangName?.let { language ->
        for (state in transcriptionLangList) {
            if (language == state.key)
                foundTranscriptionLang = state
            state.isSelected = language == state.key
        }
    }
    foundTranscriptionLang?.let {
        transcriptionLangList.remove(it)
        transcriptionLangList.add(0, it)
    }
    return transcriptionLangList
}
