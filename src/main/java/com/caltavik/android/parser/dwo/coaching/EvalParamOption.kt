/*
 * Pairs an evalparam option id with its integer score.
 */
package com.caltavik.android.parser.dwo.coaching

data class EvalParamOption (val id:String,val score:Int)
