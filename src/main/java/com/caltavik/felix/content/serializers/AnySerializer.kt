/*
 * Serializes any value as its string form and, when decoding, turns strings that are whole numbers
 * in Int range back into Int. The descriptor marks the value as a primitive string, so both
 * directions go through plain string calls.
 */
package com.caltavik.felix.content.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AnySerializer : KSerializer<Any> {

    private fun isNumeric(str: String): Boolean =
        str.matches(Regex("-?[0-9]+(\\.[0-9]+)?"))

    // Numeric strings that fit an Int are decoded as Int, everything else stays a String
    override fun deserialize(decoder: Decoder): Any =
        decoder.decodeString().let {
            // "42" becomes Int 42, while "3.5" passes the regex but toIntOrNull gives null, so it
            // stays the String "3.5".
            if (isNumeric(it)) it.toIntOrNull() ?: it else it
        }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AnySerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Any) {
        // An Int 42 is written as "42", which deserialize reads back as Int 42.
        encoder.encodeString(value.toString())
    }

}
