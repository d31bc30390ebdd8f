/*
 * Reports whether a program has any tabs, by checking its tab list.
 */
package com.caltavik.android.modules.program.detail

import com.caltavik.felix.readiness.beans.program.InsideProgram

fun InsideProgram.Program.hasTabs() = this.tabsNotEmpty()

private fun InsideProgram.Program.tabsNotEmpty() = tabs.isNotEmpty()
