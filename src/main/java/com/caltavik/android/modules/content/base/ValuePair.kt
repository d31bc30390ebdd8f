/*
 * Holds two immutable values of independent types, first and second.
 */
package com.caltavik.android.modules.content.base

class ValuePair<PL, VO>(val first: PL, val second: VO)
