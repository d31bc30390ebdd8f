package com.caltavik.android.parser.dwo.coaching

import com.caltavik.android.parser.dwo.module.Children

/**
This class holds the gameIds of evalparams and it's children.
Fields:
id - evalparam's gameId
children - List of children(s) present in an evalparam
 */
data class ChildrenWrapper(val id: String, val children: List<Children>)
