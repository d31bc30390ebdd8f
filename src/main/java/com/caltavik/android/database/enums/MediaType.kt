/*
 * Names the numeric media type ids and turns ids or names back into constants. The constants fall
 * into groups: plain media (80–96), advanced media (97–100), note (400), quiz-style learning
 * objects (101–112), embedded learning objects (801–810), further learning objects (113–121), NONE
 * and TEXT. Each lookup scans values() in order. from(Int) and from(String) throw on a miss,
 * fromSafe falls back to NONE, and getAllMediaTypes returns a fixed list of ids.
 */
package com.caltavik.android.database.enums


/**
 * Media ids match the same-named entries in WelbeTraType. NONE differs: 1001 here, 10007
 * there.
 */
enum class MediaType(var id: Int) {
    
    //Media Types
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
    
    //Advance Media Types
    VOICE_OVER_PPT(97),
    VOICE_OVER_SCREEN(98),
    IMG_MASH_UP(99),
    VIDEO_OVER_SCREEN(100),
    
    // Note Media type.
    NOTE(400),

    /**
     * Ids 101–112 reuse the WelbeTraType quiz ids under other names, e.g. LO_HANGMAN 102 is
     * QUIZ_GUESS_WORD.
     */
    LO_LEARNING_CONTENT_EMPTY(101),
    LO_HANGMAN(102),
    LO_MCQ_TXT(103),
    LO_MCQPOLL(104),
    LO_MCQ_IMG(105),
    LO_MIXMATCH(106),
    LO_IMGMIXMATCH(107),
    LO_MAP(108),
    LO_TEXT(109),
    LO_TRUEFALSE(110),
    LO_MISSION(111),
    LO_MCQTEXTPOLL(112),


    //Embedded LO Media types
    EMBEDDED_LO_HANGMAN(801),
    EMBEDDED_LO_MCQ_TXT(802),
    EMBEDDED_LO_MCQPOLL(803),
    EMBEDDED_LO_MCQ_IMG(804),
    EMBEDDED_LO_MIXMATCH(805),
    EMBEDDED_LO_IMGMIXMATCH(806),
    EMBEDDED_LO_MAP(807),
    EMBEDDED_LO_TEXT(808),
    EMBEDDED_LO_TRUEFALSE(809),
    EMBEDDED_LO_MCQTEXTPOLL(810),

    // Other LO Media types
    LO_VIDEO_MISSION(113),
    LO_VOICEOVER_PPT_MISSION(114),
    LO_EVAL_PARAM(115),
    LO_MISSION_NEW(116),
    LO_OFFLINE_MISSION(117),
    LO_TASK_EVALUATION_MISSION(118),
    LO_SCREEN_CAPTURE_MISSION(119),
    LO_COACHING_PARAMETER(120),
    LO_CHECKLIST(121),

    NONE(1001),
    TEXT(70);

    companion object {
        fun from(findValue: Int) : MediaType
        {
            // first throws NoSuchElementException when no constant has the id, so from(10007)
            // throws while fromSafe(10007) returns NONE.
            return MediaType.values().first { it.id == findValue }
        }

        /**
         * Any id without a constant, negatives included, yields NONE (1001) rather than an
         * exception.
         */
        fun fromSafe(findValue: Int) :MediaType = MediaType.values().firstOrNull { it.id == findValue }?: MediaType.NONE


        /**
         * Builds a new list on each call, in declaration order, but without the ten EMBEDDED_LO
         * ids (801–810); NONE's 1001 and TEXT's 70 are included.
         */
        fun getAllMediaTypes(): List<Int> {
            return listOf(
                MediaType.HANDOUT.id,
                MediaType.IMAGE.id,
                MediaType.ALBUM.id,
                MediaType.VIDEO.id,
                MediaType.EMBED.id,
                MediaType.SLIDESHARE.id,
                MediaType.BRAINSHARK.id,
                MediaType.SWF.id,
                MediaType.YOUTUBE.id,
                MediaType.ARCHIVE.id,
                MediaType.AUDIO.id,
                MediaType.IFRAME.id,
                MediaType.PREZI.id,
                MediaType.DOCUMENT_PDF.id,
                MediaType.DOCUMENT_PPT.id,
                MediaType.DOCUMENT_WORD.id,
                MediaType.DOCUMENT_XLS.id,
                MediaType.VOICE_OVER_PPT.id,
                MediaType.VOICE_OVER_SCREEN.id,
                MediaType.IMG_MASH_UP.id,
                MediaType.VIDEO_OVER_SCREEN.id,
                MediaType.NOTE.id,
                MediaType.LO_LEARNING_CONTENT_EMPTY.id,
                MediaType.LO_HANGMAN.id,
                MediaType.LO_MCQ_TXT.id,
                MediaType.LO_MCQPOLL.id,
                MediaType.LO_MCQ_IMG.id,
                MediaType.LO_MIXMATCH.id,
                MediaType.LO_IMGMIXMATCH.id,
                MediaType.LO_MAP.id,
                MediaType.LO_TEXT.id,
                MediaType.LO_TRUEFALSE.id,
                MediaType.LO_MISSION.id,
                MediaType.LO_MCQTEXTPOLL.id,

                MediaType.LO_VIDEO_MISSION.id,
                MediaType.LO_VOICEOVER_PPT_MISSION.id,
                MediaType.LO_EVAL_PARAM.id,
                MediaType.LO_MISSION_NEW.id,
                MediaType.LO_OFFLINE_MISSION.id,
                MediaType.LO_TASK_EVALUATION_MISSION.id,
                MediaType.LO_SCREEN_CAPTURE_MISSION.id,
                MediaType.LO_COACHING_PARAMETER.id,
                MediaType.LO_CHECKLIST.id,
                MediaType.NONE.id,
                MediaType.TEXT.id
            )
        }

        /**
         * Exact, case-sensitive name match. Unlike WelbeTraType.from(String), an unknown
         * name throws NoSuchElementException.
         */
        fun from(valueString: String): MediaType {
            return MediaType.values().first { it.name == valueString }
        }
    }
}
