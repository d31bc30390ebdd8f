/*
 * Starting display state for sections, either EXPANDED or COLLAPSED.
 */
package com.caltavik.felix.beans.program

enum class SectionsDefaultView {
    EXPANDED, COLLAPSED
}
