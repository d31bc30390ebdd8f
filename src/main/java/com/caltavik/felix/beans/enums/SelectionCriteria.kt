/*
 * Two selection modes, MANUAL or AUTO, with no parsing helpers.
 */
package com.caltavik.felix.beans.enums

enum class SelectionCriteria {
    MANUAL,
    AUTO
}
