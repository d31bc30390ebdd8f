/*
 * Exposes drawable ids for the default and user-profile placeholder images as statics for Java
 * callers.
 */
package com.caltavik.android.widgets

import com.caltavik.core.ui.R

class PlaceholderImages {
    companion object {
        @JvmStatic
        val defaultPlaceholder: Int
            get() = R.drawable.ic_default_placeholder_image

        @JvmStatic
        val userProfilePlaceholder: Int
            get() = R.drawable.ic_user_profile
    }
}
