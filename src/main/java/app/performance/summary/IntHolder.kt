/*
 * Wraps one mutable Int, so holders of the same instance see each change.
 */
package app.performance.summary

class IntHolder(var value: Int)
