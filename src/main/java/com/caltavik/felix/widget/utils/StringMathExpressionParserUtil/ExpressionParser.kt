/*
 * Evaluates arithmetic text to a Double in one left-to-right pass, with numbers on one stack and
 * pending operators on another. A stacked operator is applied as soon as a later one does not bind
 * more tightly (^ excepted), so no output queue is built. evaluate drives the scan and apply folds
 * one operator into the number stack; isValidExpression only reports whether evaluate succeeds.
 */
package com.caltavik.felix.widget.utils.StringMathExpressionParserUtil

import kotlin.math.pow

/**
 * Evaluates an arithmetic expression made of numbers, + - * / % ^, unary minus and parentheses,
 * with the usual precedence (^ binds right to left).
 */
class ExpressionParser {

    @Throws(BadSyntaxException::class, BaseNotFoundException::class, DomainException::class)
    fun evaluate(expression: String): Double {
        val values = Stack<Double>()
        val operators = Stack<Char>()
        // true while an operand is expected: at the start, after an operator or "("
        var expectOperand = true
        var i = 0
        val text = expression.filterNot { it.isWhitespace() }
        if (text.isEmpty()) throw BadSyntaxException()
        while (i < text.length) {
            val c = text[i]
            when {
                // Reads the whole run of digits and dots as one number, so a run such as 1.2.3
                // does not parse and throws. The continue skips the i++ below, because the inner
                // loop has already moved i past the run.
                c.isDigit() || c == '.' -> {
                    val start = i
                    while (i < text.length && (text[i].isDigit() || text[i] == '.')) i++
                    values.push(text.substring(start, i).toDoubleOrNull() ?: throw BadSyntaxException())
                    expectOperand = false
                    continue
                }
                c == '(' -> {
                    operators.push(c)
                    expectOperand = true
                }
                // Applies pending operators down to the matching (, then drops it. expectOperand
                // stays false, so the closed group acts as one operand.
                c == ')' -> {
                    if (expectOperand) throw BadSyntaxException()
                    while (!operators.isEmpty() && operators.peek() != '(') apply(values, operators.pop())
                    if (operators.isEmpty()) throw BadSyntaxException()
                    operators.pop()
                }
                // A minus where an operand is expected is unary and is stacked as UNARY_MINUS.
                // Because it ranks below ^, -2^2 evaluates as -(2^2) = -4, and 2*-3 gives -6.
                c == '-' && expectOperand -> operators.push(UNARY_MINUS)
                c == '+' && expectOperand -> Unit
                c in BINARY -> {
                    if (expectOperand) throw BaseNotFoundException()
                    // Applies stacked operators that bind tighter, or equally tight when c is
                    // left-associative. So 8-3-2 gives (8-3)-2 = 3, but in 2^3^2 the first ^
                    // waits, giving 2^9 = 512.
                    while (!operators.isEmpty() && operators.peek() != '(' &&
                        (precedence(operators.peek()) > precedence(c) ||
                            (precedence(operators.peek()) == precedence(c) && c != '^'))
                    ) apply(values, operators.pop())
                    operators.push(c)
                    expectOperand = true
                }
                else -> throw BadSyntaxException()
            }
            i++
        }
        if (expectOperand) throw BadSyntaxException()
        while (!operators.isEmpty()) {
            val op = operators.pop()
            if (op == '(') throw BadSyntaxException()
            apply(values, op)
        }
        // Two operands with no operator between them, as in 2(3), leave two values and fail here.
        if (values.size() != 1) throw BadSyntaxException()
        return values.pop()
    }

    /**
     * True when the text evaluates as an expression.
     */
    fun isValidExpression(expression: String): Boolean =
        try {
            // Any exception counts as invalid, so 1/0 gives false even though its syntax is fine.
            evaluate(expression)
            true
        } catch (e: Exception) {
            false
        }

    /**
     * True for a value that can't be compared: blank, "null", or still holding a ${...} placeholder.
     */
    fun isNotValidValue(value: String): Boolean =
        value.isBlank() || value == "null" || value.contains("\${")

    /**
     * Pops one value for UNARY_MINUS or two for a binary operator. The right operand comes off
     * first because it was pushed last: for 7-2 it pops 2, then 7, and pushes 5.
     */
    private fun apply(values: Stack<Double>, op: Char) {
        if (op == UNARY_MINUS) {
            if (values.isEmpty()) throw BadSyntaxException()
            values.push(-values.pop())
            return
        }
        if (values.size() < 2) throw BadSyntaxException()
        val right = values.pop()
        val left = values.pop()
        values.push(
            when (op) {
                '+' -> left + right
                '-' -> left - right
                '*' -> left * right
                '/' -> if (right == 0.0) throw DomainException() else left / right
                '%' -> if (right == 0.0) throw DomainException() else left % right
                else -> left.pow(right)
            }
        )
    }

    private fun precedence(op: Char) = when (op) {
        '+', '-' -> 1
        '*', '/', '%' -> 2
        UNARY_MINUS -> 3
        '^' -> 4
        else -> 0
    }

    private companion object {
        /**
         * Internal marker for unary minus. Input containing ~ is rejected as bad syntax, so the
         * marker never clashes with user text.
         */
        const val UNARY_MINUS = '~'
        const val BINARY = "+-*/%^"
    }
}
