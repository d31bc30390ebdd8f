/*
 * Four text subtypes: ALPHANUMERIC, ALPHABET, NUMERIC and DATE, with no helpers.
 */
package com.caltavik.felix.beans.enums

enum class TextSubType {
    ALPHANUMERIC,
    ALPHABET,
    NUMERIC,
    DATE
}
