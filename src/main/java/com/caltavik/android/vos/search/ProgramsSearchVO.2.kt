package com.caltavik.android.vos.search

import com.caltavik.felix.readiness.beans.program.ProgramSearch

/**
 * Maps each program to one ProgramsSearchVO in the same order; an empty list gives an empty list.
 */
fun List<ProgramSearch.Program>.toProgramsSearchVOList(): List<ProgramsSearchVO> = map {
    ProgramsSearchVO(it)
}
