package com.caltavik.felix.beans.enums

/**
 * Review requirement levels; from matches the constant name exactly and falls back to NONE.
 */
enum class ReviewType(val value: String) {
    OPTIONAL("OPTIONAL"),
    MANDATORY("MANDATORY"),
    RECOMMENDED("RECOMMENDED"),
    NONE("NONE");

    companion object{
        fun from(findValue:String):ReviewType = entries.firstOrNull { it.name == findValue } ?: NONE
    }

}
