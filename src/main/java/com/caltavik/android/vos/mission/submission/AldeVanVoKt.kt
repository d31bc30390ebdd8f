/*
 * Marks only rows whose id matches as selected; a null id changes nothing.
 */
@file:JvmName("AldeVanVoKt")

package com.caltavik.android.vos.mission.submission

fun List<AldeVanVo>.updateIsSelected(selectedId: String?) {
    if(selectedId == null) return
    forEach { it.isSelected = it.id == selectedId }
}
