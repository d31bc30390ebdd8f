/*
 * Maps playable object kinds to integer codes, with lookups by code, by name, or by either, all
 * falling back to TOPIC instead of failing.
 */
package com.caltavik.felix.beans.enums

enum class PlayableObjectType(val value: Int) {
    COURSE(40),
    LEVEL(41),
    TOPIC(42),
    SESSION(43),
    LEARNING_OBJECT(44),
    REINFORCEMENT_TOPIC(50),
    MAP(45),
    MAP_LIST(46),
    TRANSACTION_TREE(60),
    TRANSACTION_DATA(61),
    PARENT_RELATION(62),
    TRANSACTION_PUBLISH(63),
    LEARNER_GROUP(64),
    LEARNER_GROUP_LIST(65);
    companion object{
        /**
         * An unknown code such as 47 yields TOPIC rather than throwing.
         */
        fun from(value: Int): PlayableObjectType =entries.firstOrNull{it.value == value } ?: TOPIC
        fun from(findValue: String): PlayableObjectType = entries.firstOrNull { findValue == it.name } ?: TOPIC

        fun from(findValue:Any):PlayableObjectType{
            return when (findValue) {
                is Int ->{
                    // findValue is smart-cast to Int here, so this resolves to the Int overload
                    // instead of recursing.
                    this.from(findValue)
                }
                else ->{
                    // Any argument other than Int is cast to String, so passing a Long throws
                    // ClassCastException.
                    this.from(findValue as String)
                }
            }
        }
    }

}
