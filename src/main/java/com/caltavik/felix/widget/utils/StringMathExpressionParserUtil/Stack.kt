/*
 * Implements a last-in-first-out stack backed by an ArrayList, where top holds the index of the
 * last element, so size is top plus one. Calling pop or peek while the stack is empty indexes -1
 * and throws.
 */
package com.caltavik.felix.widget.utils.StringMathExpressionParserUtil

class Stack<T> {
    private val stack = arrayListOf<T>()
    private var top = -1
    fun push(elem: T) {
        stack.add(elem)
        top++
    }

    fun pop(): T {
        val item = stack.removeAt(top)
        top--
        return item
    }

    fun peek(): T {
        return stack[top]
    }

    fun isEmpty(): Boolean {
        return stack.isEmpty()
    }

    fun size(): Int {
        return top + 1
    }

    fun display() {
        println(stack)
    }

    fun clear(){
        stack.clear()
        top = -1
    }
}
