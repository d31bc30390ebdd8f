/*
 * Penalty type with two values, NUMBER or NONE, and no parsing helpers.
 */
package com.caltavik.felix.beans.enums

enum class WrongPenaltyType {
    NUMBER, NONE
}
