/*
 * Maps three node kinds to integer values; from throws NoSuchElementException for any other value,
 * e.g. 1013.
 */
package com.caltavik.felix.beans.enums

enum class NodeType(val value:Int){
    COACHING_ROOT(1010),
    ACTIVITY_COLLECTION(1011),
    FORM_COLLECTION(1012);

    companion object{
        fun from(value: Int):NodeType = entries.first{it.value == value}
    }
}
