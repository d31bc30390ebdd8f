/*
 * Builds a VideoVo from an optional default VTT URL and a list of extra subtitles, then runs
 * applyClosedCaptions with an off label, a default language name, a saved language and the CC
 * switch. The tests check the caption options and the show flag that this leaves on the video. A
 * separate check covers the MIME type the player is given for a caption URL.
 */
package app.content2

import app.content.view.LanguageHolder
import com.caltavik.android.database.entities.content.CustomSubtitle
import com.caltavik.android.database.entities.content.MediaLoPreference
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.vos.content.media.VideoVo
import mn.CaptionOffOption
import mn.CaptionOptionHelper
import mn.CaptionTrack
import mediaplayer.subtitleMimeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The caption list a video's player gets (job: play a video with closed captions). */
class ClosedCaptionsTest {

    private fun video(vtt: String?, subtitles: List<CustomSubtitle>) = VideoVo(
        "v1", MediaType.VIDEO, "Video", 0, 1, null, null, null, null, null, null, null, null,
        null, null, null, null, vtt, subtitles
    ).apply { mediaLoPreference = MediaLoPreference("English(Default)", false, false, null) }

    @Test
    fun savedLanguageWinsOverTheDefaultTrack() {
        val saved = LanguageHolder().apply { languageName = "French" }
        val vo = video("https://host/en.vtt", listOf(CustomSubtitle("https://host/fr.vtt", "French")))
            .applyClosedCaptions("Off", "English", saved, isCCEnabled = true)

        val options = vo.closedCaptionVoList
        assertTrue(vo.showClosedCaptions)
        // The Off option comes first, then the default track under the name passed in ("English"),
        // then each custom subtitle under its own name.
        assertEquals(listOf("Off", "English", "French"), options.map { it.languageName })
        assertTrue(options[0] is CaptionOffOption)
        // French is selected because it matches the saved language. It is the only highlighted
        // option, and it carries its own URL rather than the default track's.
        assertEquals("French", CaptionOptionHelper.findSelected(options)?.languageName)
        assertEquals(1, options.count { it.isHighlighted })
        assertTrue(CaptionOptionHelper.isEnabled(options))
        assertEquals("https://host/fr.vtt", (CaptionOptionHelper.findSelected(options) as CaptionTrack).url)
    }

    @Test
    fun noTracksHidesTheCaptionsControl() {
        // With no default VTT and no subtitles, the list stays empty even with CC enabled: there
        // is not even an Off entry, and the control is hidden.
        val vo = video(null, emptyList()).applyClosedCaptions("Off", "English", LanguageHolder(), isCCEnabled = true)

        assertFalse(vo.showClosedCaptions)
        assertTrue(vo.closedCaptionVoList.isEmpty())
    }

    @Test
    fun signedCaptionUrlKeepsItsType() {
        // The player's caption track takes its type from the file's extension, before the token's query.
        assertEquals("text/vtt", subtitleMimeType("https://host/en.vtt?token=a.b"))
    }
}
