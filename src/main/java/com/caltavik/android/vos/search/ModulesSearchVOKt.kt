/*
 * Maps each ModuleSearch.Module in the list to a ModulesSearchVO, keeping their order.
 */
@file:JvmName("ModulesSearchVOKt")

package com.caltavik.android.vos.search

import com.caltavik.felix.beans.search.module.ModuleSearch

fun List<ModuleSearch.Module>.toModuleSearchVOList(): List<ModulesSearchVO> {
    return map {
        ModulesSearchVO(it)
    }
}
