/*
 * Builds the closed-caption option list for a VideoVo: a VTT track when allowed, then custom
 * subtitles, then an off entry placed first, after which the user's stored language is selected if
 * it matches an option. applyClosedCaptions mutates and returns the same VideoVo, and
 * applyClosedCaptionsAsync applies it inside a Single map. The off entry must be added last
 * because its selected flag depends on whether any earlier track is already selected.
 */
package app.content2

import mn.CaptionOffOption
import mn.CaptionOption
import mn.CaptionOptionHelper
import mn.CaptionTrack
import app.content.view.LanguageHolder
import com.caltavik.android.vos.content.media.VideoVo
import io.reactivex.Single

/**
 * Each custom subtitle uses its language as both language and title, and is marked selected when
 * that language matches the preference's defaultLanguage, ignoring case.
 */
private fun addCustomSubtitles(vo: VideoVo, captionOptions: ArrayList<CaptionOption>) {
    if (!vo.customSubtitleList.isNullOrEmpty()) {
        vo.customSubtitleList?.forEach { subtitle ->
            CaptionOptionHelper.add(
                captionOptions, CaptionTrack(
                    subtitle.language, subtitle.language, subtitle.path,
                    subtitle.language.equals(
                        vo.mediaLoPreference?.defaultLanguage,
                        ignoreCase = true
                    )
                )
            )
        }
    }
}

private fun addOffOption(captionOptions: ArrayList<CaptionOption>, offOptionTitle: String) {
    // if it is empty then no need to add off because there no closedCaptions are available
    if (captionOptions.isNotEmpty()) {
        // The off entry goes in at index 0 so it is listed first. It starts selected only when no
        // track added before it is selected.
        captionOptions.add(
            0,
            CaptionOffOption(
                offOptionTitle, offOptionTitle,
                CaptionOptionHelper.findSelected(captionOptions) == null
            )
        )
    }
}

private fun addVttSubtitle(
    videoVo: VideoVo,
    captionOptions: ArrayList<CaptionOption>,
    vttOptionTitle: String,
    vttOptionLanguage: String,
    isVttSelected: Boolean
) {
    // The VTT track is added only when its path is non-blank and the caller allows it.
    if (!videoVo.vttSubtitlePath.isNullOrBlank()
        && isVttSelected
    ) {
        // The track is preselected when the default language is "English(Default)" or equals
        // vttOptionLanguage, ignoring case. A null default language leaves it unselected.
        val selected = videoVo.mediaLoPreference?.defaultLanguage.equals(
            "English(Default)",
            ignoreCase = true
        )
                || videoVo.mediaLoPreference?.defaultLanguage.equals(
            vttOptionLanguage,
            ignoreCase = true
        )

        captionOptions.add(
            CaptionTrack(
                vttOptionLanguage,
                vttOptionTitle,
                videoVo.vttSubtitlePath!!,
                selected
            )
        )
    }
}

fun VideoVo.applyClosedCaptions(
    offOptionText: String,
    defaultClosedCaptionTitle: String,
    playerUserPreferences: LanguageHolder,
    isCCEnabled: Boolean
): VideoVo {
    // With captions disabled, the list is replaced with an empty one and captions are hidden,
    // without building any options.
    if (!isCCEnabled) {
        showClosedCaptions = false
        closedCaptionVoList = ArrayList()
        return this
    }
    val captionOptions = ArrayList<CaptionOption>()
    // The VTT track is allowed only when hideClosedCaption is explicitly false, so a null
    // preference counts as hidden. The default title serves as both title and language.
    addVttSubtitle(
        this, captionOptions, defaultClosedCaptionTitle, defaultClosedCaptionTitle,
        mediaLoPreference?.hideClosedCaption == false
    )
    addCustomSubtitles(this, captionOptions)
    addOffOption(captionOptions, offOptionText)
    // The user's language overrides the default selection only when an option with that language
    // exists.
    if (CaptionOptionHelper.find(captionOptions, playerUserPreferences.languageName) != null) {
        CaptionOptionHelper.select(captionOptions, playerUserPreferences.languageName)
    }
    closedCaptionVoList = captionOptions
    showClosedCaptions = true
    // The list can only be empty when no tracks were found, since the off entry is skipped for an
    // empty list; captions are then hidden.
    if (captionOptions.isEmpty()) showClosedCaptions = false
    return this
}

fun Single<VideoVo>.applyClosedCaptionsAsync(
    offOptionText: String,
    noOptionText: String,
    playerUserPreferences: LanguageHolder,
    isCCEnabled: Boolean,
): Single<VideoVo> {
    return map { videoVo ->
        videoVo.applyClosedCaptions(
            offOptionText = offOptionText,
            defaultClosedCaptionTitle = noOptionText,
            playerUserPreferences = playerUserPreferences,
            isCCEnabled = isCCEnabled,
        )
    }
}
