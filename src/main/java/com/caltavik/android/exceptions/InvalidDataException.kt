/*
 * Plain Exception subclass whose only content is the message passed in.
 */
package com.caltavik.android.exceptions

class InvalidDataException(message: String) : Exception(message)
