/*
 * Pairs each update state with an integer bit: NONE is zero and the others run from one to five.
 */
package com.caltavik.felix.quaranex.beans.enum_

enum class AssetUpdateStateBit(val bit: Int) {
    RATING(1),
    VIEW(2),
    BOOKMARK(3),
    DOWNLOAD(4),
    SAVE_OFFLINE(5),
    NONE(0)
}
