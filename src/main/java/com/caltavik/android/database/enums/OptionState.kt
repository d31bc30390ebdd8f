/*
 * Three option states, CORRECT, WRONG and NONE, with an empty companion.
 */
package com.caltavik.android.database.enums

enum class OptionState {
    CORRECT, WRONG, NONE;

    companion object {

    }
}
