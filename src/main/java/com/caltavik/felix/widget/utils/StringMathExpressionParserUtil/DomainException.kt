/*
 * Internal exception that carries a default message unless one is supplied.
 */
package com.caltavik.felix.widget.utils.StringMathExpressionParserUtil

internal class DomainException(msg: String = "Domain Error"):Exception(msg)
