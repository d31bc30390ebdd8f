/*
 * Reads and changes one bit of a byte flag by combining the mask 1 shl at with and, or or xor.
 */
package com.caltavik.felix.utils

import kotlin.experimental.and
import kotlin.experimental.or
import kotlin.experimental.xor

fun isBitSet(flag: Byte, at: Int): Boolean {

    return (flag and (1 shl at).toByte()) != 0.toByte()
}

fun setBit(flag: Byte, at: Int): Byte {
    return (flag or (1 shl at).toByte())
}

fun clearBit(flag: Byte, at: Int): Byte {
    // The mask is inverted before toByte, so at=2 gives 11111011 and every other bit is kept.
    return (flag and (1 shl at).inv().toByte())
}

fun toggleBit(flag: Byte, at: Int): Byte {
    return (flag xor (1 shl at).toByte())
}
