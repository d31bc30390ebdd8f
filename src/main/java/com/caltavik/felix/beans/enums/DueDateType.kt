/*
 * Due date kinds; from returns null, not a default, for unmatched names.
 */
package com.caltavik.felix.beans.enums

enum class DueDateType(){
    NONE,
    NUM_MINUTES_AFTER_INVITATION,
    SPECIFIC_DATE;

    companion object{
        fun from(raw: String) =  DueDateType.values().find { it.name == raw }
    }
}
