/*
 * Plain set of review consideration states with no lookup or helper logic.
 */
package com.caltavik.felix.beans.enums

enum class ReviewConsiderationState {
    MANDATORY,
    RECOMMENDED,
    OPTIONAL,
    NOT_CONSIDERED,
    CONSIDERED,
    NONE
}
