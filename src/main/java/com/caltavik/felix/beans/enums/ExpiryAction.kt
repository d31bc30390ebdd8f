/*
 * What happens on expiry; from returns null for unmatched names.
 */
package com.caltavik.felix.beans.enums

enum class ExpiryAction{
    NONE,
    FREEZE,
    DISAPPEAR;
    companion object{
        fun from(raw: String) = ExpiryAction.values().find { it.name == raw }
    }
}
