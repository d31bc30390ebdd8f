/*
 * Names the three states an expandable element can be in.
 */
package app.widget

enum class ExpandState{
    HIDDEN,
    EXPANDED,
    COLLAPSED
}
