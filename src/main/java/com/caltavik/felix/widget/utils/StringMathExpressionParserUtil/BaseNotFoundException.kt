/*
 * Internal exception whose message has a default when none is given.
 */
package com.caltavik.felix.widget.utils.StringMathExpressionParserUtil

internal class BaseNotFoundException(msg: String = "Base Not Found"):Exception(msg)
