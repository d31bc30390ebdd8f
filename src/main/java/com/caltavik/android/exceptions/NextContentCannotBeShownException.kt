package com.caltavik.android.exceptions

/**
 * Thrown when the player is asked to prepare a content index that it does not hold.
 */
class NextContentCannotBeShownException : RuntimeException("Next content cannot be shown")
