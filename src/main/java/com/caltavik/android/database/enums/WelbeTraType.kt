/*
 * Names the numeric learning-object type ids. Many reuse MediaType ids under quiz-oriented names,
 * and ids from 10006 upward have no MediaType counterpart. Ids and names turn back into constants
 * through linear scans of values() that fall back to NONE instead of throwing. A FileType
 * extension picks the document or media constant for a file kind. Two instance methods swap quiz
 * types between their normal (102–112) and embedded (801–810) forms and return every other
 * constant unchanged.
 */
package com.caltavik.android.database.enums

import app.util.FileType

/**
 * id is a var on singleton constants, so assigning it changes what from(Int) matches for every
 * caller.
 */
enum class WelbeTraType(var id: Int) {

    TEXT(70),
    LO_LEARNING_CONTENT(101),

    LO_ASSETTED_MEDIA(125),

    // The media Type of an object
    NOTE(400),
    HANDOUT(80),
    IMAGE(81),
    ALBUM(82),
    VIDEO(83),
    EMBED(84),
    SLIDESHARE(85),
    BRAINSHARK(86),
    SWF(87),
    YOUTUBE(88),
    AUDIO(90),
    IFRAME(91),
    PREZI(92),
    ARCHIVE(89),
    DOCUMENT_PDF(93),
    DOCUMENT_PPT(94),
    DOCUMENT_WORD(95),
    DOCUMENT_XLS(96),
    // Quiz Questions
    QUIZ_GUESS_WORD(102),
    QUIZ_TEXT_MCQ(103),
    POLL_WRAPPER(104),
    QUIZ_IMAGE_MCQ(105),
    QUIZ_TEXT_MIXMATCH(106),
    QUIZ_IMAGE_MIXMATCH(107),
    QUIZ_LOCATION_ON_MAP(108),
    QUIZ_TEXT_ANSWER(109),
    QUIZ_TRUE_FALSE(110),
    TEXT_POLL(112),
    LO_SYNDICATE(124),

    // Embedded quiz
    EMBEDDED_QUIZ_GUESS_WORD(801),
    EMBEDDED_QUIZ_TEXT_MCQ(802),
    EMBEDDED_POLL_WRAPPER(803),
    EMBEDDED_QUIZ_IMAGE_MCQ(804),
    EMBEDDED_QUIZ_TEXT_MIXMATCH(805),
    EMBEDDED_QUIZ_IMAGE_MIXMATCH(806),
    EMBEDDED_QUIZ_LOCATION_ON_MAP(807),
    EMBEDDED_QUIZ_TEXT_ANSWER(808),
    EMBEDDED_QUIZ_TRUE_FALSE(809),
    EMBEDDED_TEXT_POLL(810),

    // Advanced Media
    VOICE_OVER_PPT(97),
    VOICE_OVER_SCREEN(98),
    IMG_MASH_UP(99),
    VIDEO_OVER_SCREEN(100),

    LO_MISSION(111),
    LO_VIDEO_MISSION(113),
    LO_VOICEOVER_PPT_MISSION(114),
    LO_MISSION_NEW(116),
    LO_OFFLINE_MISSION(117),
    LO_TASK_EVALUATION_MISSION(118),
    LO_SCREEN_CAPTURE_MISSION(119),
    LO_EVAL_PARAM(115),
    LO_COACHING_PARAMETER(120),
    LO_CHECKLIST(121),
    LO_EMBED(122),

    /**
     * Ids 10006–10009 and 100010–100012 lie outside every MediaType id, and from(Int) reaches
     * these constants only with these exact values.
     */
    ENTITY_SUMMARY_SCREEN(10006),

    NONE(10007),

    LO_SCORM_LEARNING_CONTENT(10008),

    LO_RANDOMIZE(10009),

    EMAIL_TASK_PENDING_ATTACHMENT(100010),
    DOCUMENT_IMGFIED(100011),
    LINK(100012);

    companion object {
        /**
         * Unknown ids, e.g. 123 or MediaType.NONE's 1001, return NONE (10007) rather than
         * throwing.
         */
        fun from(findValue: Int): WelbeTraType = WelbeTraType.values().firstOrNull {
            it.id == findValue
        } ?: WelbeTraType.NONE

        /**
         * Declared inside the companion, so a caller must be in its scope or import it from
         * WelbeTraType.Companion to call it on a FileType. Eight file kinds map to a constant, ZIP
         * becomes HANDOUT, and any other FileType gives NONE.
         */
        fun FileType.getLearninObjectType(): WelbeTraType {
            return when (this) {
                FileType.MS_WORD -> DOCUMENT_WORD
                FileType.MS_POWERPOINT -> DOCUMENT_PPT
                FileType.PDF -> DOCUMENT_PDF
                FileType.MS_EXCEL -> DOCUMENT_XLS
                FileType.IMAGE -> IMAGE
                FileType.AUDIO -> AUDIO
                FileType.VIDEO -> VIDEO
                FileType.ZIP -> HANDOUT
                else -> NONE
            }
        }

        /**
         * Case-sensitive exact match on the constant name: "DOCUMENT_PDF" gives DOCUMENT_PDF,
         * while "document_pdf" gives NONE.
         */
        fun from(findName: String): WelbeTraType {
            return WelbeTraType.values().firstOrNull {
                it.name == findName
            } ?: WelbeTraType.NONE
        }
    }

    /**
     * Returns true for five types: the PDF, PowerPoint, Word and Excel documents plus NOTE.
     * DOCUMENT_IMGFIED and all other types give false.
     */
    fun isPDFDocument(): Boolean {
        return when (this) {
            DOCUMENT_PDF, DOCUMENT_PPT, DOCUMENT_WORD, NOTE, DOCUMENT_XLS -> true
            else -> false
        }
    }

    // Maps an embedded quiz type to its normal form
    fun transEmbedToNormalLo(): WelbeTraType {
        // Inverse of transNormalToEmbedLo over the ten quiz pairs, e.g. EMBEDDED_QUIZ_TEXT_MCQ
        // (802) becomes QUIZ_TEXT_MCQ (103). Any non-embedded input, normal quiz types included,
        // comes back unchanged, so repeated calls give the same result.
        return when(this) {
            EMBEDDED_QUIZ_GUESS_WORD -> QUIZ_GUESS_WORD
            EMBEDDED_QUIZ_TEXT_MCQ -> QUIZ_TEXT_MCQ
            EMBEDDED_POLL_WRAPPER -> POLL_WRAPPER
            EMBEDDED_QUIZ_IMAGE_MCQ -> QUIZ_IMAGE_MCQ
            EMBEDDED_QUIZ_TEXT_MIXMATCH -> QUIZ_TEXT_MIXMATCH
            EMBEDDED_QUIZ_IMAGE_MIXMATCH -> QUIZ_IMAGE_MIXMATCH
            EMBEDDED_QUIZ_LOCATION_ON_MAP -> QUIZ_LOCATION_ON_MAP
            EMBEDDED_QUIZ_TEXT_ANSWER -> QUIZ_TEXT_ANSWER
            EMBEDDED_QUIZ_TRUE_FALSE -> QUIZ_TRUE_FALSE
            EMBEDDED_TEXT_POLL -> TEXT_POLL
            else -> this
        }
    }

    // Maps a normal quiz type to its embedded form
    fun transNormalToEmbedLo(): WelbeTraType {
        // Already embedded types return themselves, as do types without an embedded form such as
        // LO_MISSION (111) and LO_LEARNING_CONTENT (101). So calling this and then
        // transEmbedToNormalLo gives the normal form of any quiz type.
        return when(this) {
            QUIZ_GUESS_WORD -> EMBEDDED_QUIZ_GUESS_WORD
            QUIZ_TEXT_MCQ -> EMBEDDED_QUIZ_TEXT_MCQ
            POLL_WRAPPER -> EMBEDDED_POLL_WRAPPER
            QUIZ_IMAGE_MCQ -> EMBEDDED_QUIZ_IMAGE_MCQ
            QUIZ_TEXT_MIXMATCH -> EMBEDDED_QUIZ_TEXT_MIXMATCH
            QUIZ_IMAGE_MIXMATCH -> EMBEDDED_QUIZ_IMAGE_MIXMATCH
            QUIZ_LOCATION_ON_MAP -> EMBEDDED_QUIZ_LOCATION_ON_MAP
            QUIZ_TEXT_ANSWER -> EMBEDDED_QUIZ_TEXT_ANSWER
            QUIZ_TRUE_FALSE -> EMBEDDED_QUIZ_TRUE_FALSE
            TEXT_POLL -> EMBEDDED_TEXT_POLL
            else -> this
        }
    }
}
