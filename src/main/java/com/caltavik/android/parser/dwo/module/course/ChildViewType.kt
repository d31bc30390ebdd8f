/*
 * Three-value choice stored, nullable, in LevelStatic.childViewType; NONE is its own value.
 */
package com.caltavik.android.parser.dwo.module.course

enum class ChildViewType { BUTTON, STICKEY_NOTE, NONE }
