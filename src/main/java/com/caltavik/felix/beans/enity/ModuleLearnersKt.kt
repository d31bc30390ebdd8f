/*
 * Delegates to the top-level getDisplayName, passing displayName, username, then email.
 */
package com.caltavik.felix.beans.enity

import com.caltavik.felix.getDisplayName

fun com.caltavik.felix.beans.enity.ModuleLearners.getDisplayName() : String {
    return getDisplayName(this.displayName, this.username, this.email)
}
