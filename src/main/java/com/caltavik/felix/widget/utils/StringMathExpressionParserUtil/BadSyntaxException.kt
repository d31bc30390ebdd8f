/*
 * Exception for a malformed expression, with a default message.
 */
package com.caltavik.felix.widget.utils.StringMathExpressionParserUtil

class BadSyntaxException(msg: String = "Bad Syntax"):Exception(msg)
