/*
 * Lists the reveal-answer levels. The from function matches an exact, case-sensitive name and
 * returns NONE for any other text, such as "always".
 */
package com.caltavik.android.parser.dwo.module.base

enum class RevealAnswerLevel(){
    NEVER,
    ALWAYS,
    AFTER_ATTEMPTS_EXHAUST,
    NONE;

    companion object {
        fun from(findValue: String): RevealAnswerLevel = RevealAnswerLevel.values().firstOrNull { it.name == findValue } ?: NONE
    }
}
