/*
 * Maps each media kind to a fixed integer id and back again, looked up either by that id or by the
 * exact constant name.
 */
package com.caltavik.felix.beans.enums

enum class MediaType(val id: Int) {
    HANDOUT(80),
    IMAGE(81),
    ALBUM(82),
    VIDEO(83),
    EMBED(84),
    SLIDESHARE(85),
    BRAINSHARK(86),
    SWF(87),
    YOUTUBE(88),
    ARCHIVE(89),
    AUDIO(90),
    IFRAME(91),
    PREZI(92),
    DOCUMENT_PDF(93),
    DOCUMENT_PPT(94),
    DOCUMENT_WORD(95),
    DOCUMENT_XLS(96),
    VOICE_OVER_PPT(97),
    VOICE_OVER_SCREEN(98),
    IMG_MASH_UP(99),
    VIDEO_OVER_SCREEN(100),
    NOTE(400),
    NONE(1001),
    /**
     * TEXT is declared last but has the lowest id, 70, so ids follow no order and ordinal can
     * never stand in for id.
     */
    TEXT(70);

    companion object {
        /**
         * first throws NoSuchElementException when no constant has the id, e.g. from(79), so
         * callers must pass a known id.
         */
        fun from(id: Int): MediaType = entries.first { id == it.id }

        /**
         * Builds a new mutable list of all 24 ids in declaration order, so NONE's 1001 is included
         * and TEXT's 70 comes last.
         */
        fun getAllMediaTypes(): ArrayList<Int> {
            return arrayListOf(
                HANDOUT.id,
                IMAGE.id,
                ALBUM.id,
                VIDEO.id,
                EMBED.id,
                SLIDESHARE.id,
                BRAINSHARK.id,
                SWF.id,
                YOUTUBE.id,
                ARCHIVE.id,
                AUDIO.id,
                IFRAME.id,
                PREZI.id,
                DOCUMENT_PDF.id,
                DOCUMENT_PPT.id,
                DOCUMENT_WORD.id,
                DOCUMENT_XLS.id,
                VOICE_OVER_PPT.id,
                VOICE_OVER_SCREEN.id,
                IMG_MASH_UP.id,
                VIDEO_OVER_SCREEN.id,
                NOTE.id,
                NONE.id,
                TEXT.id
            )
        }

        /**
         * Matches the case-sensitive constant name and, like the id lookup, throws when nothing
         * matches, e.g. for "image".
         */
        fun from(valueString: String): MediaType = MediaType.entries.first { valueString == it.name }
    }
}
