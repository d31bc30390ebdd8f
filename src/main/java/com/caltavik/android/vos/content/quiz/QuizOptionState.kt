package com.caltavik.android.vos.content.quiz

/**
 * How a quiz option is shown: untouched, chosen, marked right or wrong, or matched to its pair.
 * value is the number a layout's state attribute gives; 3, the answer views' fallback, is DEFAULT.
 */
enum class QuizOptionState(val value: Int) {
    CORRECT(0),
    WRONG(1),
    SELECTED(2),
    DEFAULT(3),
    MATCH(4);

    companion object {
        /**
         * The state with this value; an unknown value gives DEFAULT.
         */
        @JvmStatic
        fun from(value: Int): QuizOptionState = entries.firstOrNull { it.value == value } ?: DEFAULT
    }
}
