/*
 * Lists NUMBER, PERCENT and NONE as cut-off units, with no behavior attached.
 */
package com.caltavik.android.database.enums

enum class PassingCutOffUnitType {
    NUMBER, PERCENT, NONE;

    companion object {

    }
}
