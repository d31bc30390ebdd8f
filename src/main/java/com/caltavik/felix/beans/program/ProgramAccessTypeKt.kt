/*
 * Boolean checks on ProgramAccessType, compiled under the JVM class name ProgramAccessTypeKt for
 * Java callers.
 */
@file:JvmName("ProgramAccessTypeKt")

package com.caltavik.felix.beans.program

fun ProgramAccessType.canSubscribe() = this == ProgramAccessType.PUBLIC

fun ProgramAccessType.isAssigned() = this == ProgramAccessType.ASSIGNED

fun ProgramAccessType.isSubscribed() = this == ProgramAccessType.SUBSCRIBED

/**
 * True for PUBLIC and SUBSCRIBED, while canSubscribe is true only for PUBLIC.
 */
fun ProgramAccessType.showSubscribeButton() =
    this == ProgramAccessType.PUBLIC || this == ProgramAccessType.SUBSCRIBED
