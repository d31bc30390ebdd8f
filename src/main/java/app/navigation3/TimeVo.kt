package app.navigation3

import java.util.Calendar

/** A time picker's state on the schedule screen: the time chosen (null until one is) and whether the picker can be used. */
class TimeVo(var time: Calendar?, var viewEnabled: Boolean)
