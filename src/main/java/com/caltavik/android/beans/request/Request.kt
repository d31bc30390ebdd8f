package com.caltavik.android.beans.request

/**
 * A request body typed by its interface; NetworkModule2's Gson writes such a value with the fields of
 * its concrete class (InterfaceSerializer).
 */
interface Request
