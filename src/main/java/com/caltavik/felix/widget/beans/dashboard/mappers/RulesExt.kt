/*
 * Builds display text for a dashboard rule from a raw key, which is often a timestamp, a duration
 * or a number, and decodes the rule's per-key JSON settings. getDataFromDataResult is the main
 * entry point. When the rule has a formula, it fills in each placeholder (clock time, the key, app
 * version, or values mapped for the widget item) and evaluates the result as arithmetic. Without a
 * formula, it parses the key as a number. Both paths pass numbers to getDateFormattedResult, which
 * picks the first placeholder in the format and hands off to integer truncation, getHoursMinutes
 * or getRelativeTime. Every function reads only the Rule's fields and its arguments, so calls can
 * come in any order.
 */
package com.caltavik.felix.widget.beans.dashboard.mappers

import com.caltavik.felix.format
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.utils.updateTimeStampToMilliSecondIfRequired
import com.caltavik.felix.widget.beans.dashboard.BaseViewSettings
import com.caltavik.felix.widget.beans.dashboard.ComponentLayout
import com.caltavik.felix.widget.beans.dashboard.DataResult
import com.caltavik.felix.widget.beans.dashboard.Mapper
import com.caltavik.felix.widget.beans.dashboard.Rule
import com.caltavik.felix.widget.beans.dashboard.ViewConfig
import com.caltavik.felix.widget.beans.dashboard.ViewStyle
import com.caltavik.felix.widget.datautils.DataHelper
import com.caltavik.felix.widget.datautils.WidgetMappedDataWrapper
import com.caltavik.felix.widget.datautils.getItems
import com.caltavik.felix.widget.datautils.getParsedValue
import com.caltavik.felix.widget.datautils.getValue
import com.caltavik.felix.widget.utils.getAppVersion
import com.caltavik.felix.widget.utils.getBuildVersion
import com.caltavik.felix.widget.utils.formatDate
import com.caltavik.felix.widget.utils.formatISODate
import com.caltavik.felix.widget.utils.relativeDate
import com.caltavik.felix.widget.utils.StringMathExpressionParserUtil.ExpressionParser

import kotlin.math.absoluteValue
import kotlin.math.floor

import kotlinx.serialization.builtins.serializer

import kotlinx.datetime.Clock

fun formatDuration(duration: Long): String {
    return relativeDate(duration)
}

/**
 * Weights the parts as major*100 + minor*10 + hotfix, so "2.3.4" gives 234. A version without
 * exactly three parts, or with a non-numeric part (which throws and is logged), gives 0.
 */
fun Rule.getAppVersionInt(version: String): Int {
    val value = try {
        val versionVariables = version.split(".")
        //If all 3 are not present for version, return as 0
        if (versionVariables.size == 3) {
            val major = versionVariables[0].toInt() * 100
            val minor = versionVariables[1].toInt() * 10
            val hotFix = versionVariables[2].toInt()

            major.plus(minor).plus(hotFix)

        } else {
            0
        }
    } catch (e: Exception) {
        Logger.d("Exception in getAppVersion ", "input $version exception $e")
        0
    }
    return value
}

/**
 * The key is lowercased before the lookup, and the matching JSON element is decoded as a plain
 * string. The result is null when dataSet is null or has no such key.
 */
fun Rule.getDataFor(key: String): String? {
    return dataSet?.get(key.lowercase())?.run {
        format.decodeFromJsonElement(String.serializer(), this)
    }
}

/**
 * Returns null when the rule has no dataResult. A formula takes priority over the format-only path
 * at the bottom.
 */
fun Rule.getDataFromDataResult(key: String, timeStamp: Long? = null, mapperList: List<Mapper>, itemIndex: Int?, widgetMappedData: WidgetMappedDataWrapper?): String? {
    val dataResult = this.dataResult ?: return null
    dataResult.formula?.let {
        val keysToBeReplaced = DataHelper.getMapForKeysTobeReplaced(it)
        val replacedValueMap = mutableMapOf<String?, Any?>()
        // The switch reads entry.key as the placeholder's name and stores the substitute under
        // entry.value, which replaceKeysInPlace later swaps into the formula.
        keysToBeReplaced.forEach { entry ->
            when (entry.key) {
                "currentTime" -> {
                    // A caller-supplied timeStamp overrides the device clock, which keeps results
                    // reproducible for a fixed reference time.
                    val currentTime = if (timeStamp!=null) {
                        timeStamp.updateTimeStampToMilliSecondIfRequired()
                    } else {
                        Clock.System.now().toEpochMilliseconds()
                    }
                    replacedValueMap[entry.value] = currentTime.toString()
                }
                "timeStamp" -> {
                    // A key that is not a whole number makes the safe call yield null, and
                    // toString turns that into the text "null".
                    replacedValueMap[entry.value] = key.toLongOrNull()?.updateTimeStampToMilliSecondIfRequired().toString()
                }
                "key" -> {
                    replacedValueMap[entry.value] = key
                }
                "ISODate" -> {
                    // When the dataResult has no format, no value is stored and the placeholder
                    // gets no substitute.
                    dataResult.format?.let { format ->
                        replacedValueMap[entry.value] = formatISODate(key, format)
                    }
                }
                "TimeInDHMS" -> {
                    replacedValueMap[entry.value] = timeInDaysHoursMinSec(key)
                }
                "MobileAppVersion" -> {
                    replacedValueMap[entry.value] = getAppVersionInt(getAppVersion())
                }

                "MobileBuildVersion" -> {

                    replacedValueMap[entry.value] = getBuildVersion()
                }
                else -> {
                    // Any other name is looked up in the widget's mapped data, but only when an
                    // item index is given. The item at that index is read through the first mapper
                    // whose mapTo equals the name.
                    val mapperValue = widgetMappedData?.mappedDataForWidget?.get(entry.key)
                    if (itemIndex != null) {
                        val indexedItem = mapperValue.getItems()?.get(itemIndex)
                        val selectedMapper = mapperList.firstOrNull { mapper ->
                            mapper.mapTo == entry.key
                        }
                        if (indexedItem != null && selectedMapper!=null) {
                            val mappedValue: Any? = indexedItem.getValue(
                                selectedMapper, entry.key
                            )
                            replacedValueMap[entry.value] = mappedValue
                        }
                    }

                }
            }

        }

        val replacedExp = DataHelper.replaceKeysInPlace(it, replacedValueMap)
        // A valid expression has its leftover letters stripped before it is evaluated and
        // formatted. Otherwise the substituted text is returned unchanged.
        val hasValidExpression = ExpressionParser().isValidExpression(replacedExp)
        return if (hasValidExpression) {
            val finalExpression = replacedExp.filterNot { character ->
                character.isLetter()
            }
            return getDateFormattedResult(dataResult, getParsedValue(finalExpression))

        } else {
            replacedExp
        }
    } ?: run {
        // A format with no placeholders is returned as literal text. Otherwise the key is parsed
        // as a Double and formatted as relative time. A non-numeric key throws, the error is
        // logged, and the result is null.
        val format = dataResult.format
        return if (format != null && DataHelper.getMapForKeysTobeReplaced(format).isEmpty()) {
            format
        } else {
            try {
                getDateFormattedResult(
                    dataResult, key.toDouble().updateTimeStampToMilliSecondIfRequired(), true, timeStamp
                )
            } catch (e: Exception) {
                Logger.e("RulesExt", "${e.message}")
                null
            }
        }
    }
}

/**
 * The dataType decides which settings class the dataSet entry is decoded into. An unknown dataType
 * or a missing entry gives null. Unlike getDataFor, the key is used exactly as given.
 */
fun Rule.getDataSetFor(key: String): BaseViewSettings? {
    val rule = dataSet?.get(key)
    return dataType?.let {
        when (it) {
            "style" -> rule?.run {
                format.decodeFromJsonElement(ViewStyle.serializer(), this)
            }
            "layout" -> rule?.run {
                format.decodeFromJsonElement(ComponentLayout.serializer(), this)
            }
            "config" -> rule?.run {
                format.decodeFromJsonElement(ViewConfig.serializer(), this)
            }
            else -> null
        }
    }
}

/**
 * The format's first non-null placeholder name is the unit, and its text is then replaced by the
 * computed value inside the format. With no format, the result is the Double's own text, for
 * example "5.0".
 */
fun Rule.getDateFormattedResult(it: DataResult, value: Double,
                                relativeTimeNeeded: Boolean = false,
                                timeStamp: Long? = null): String {
    val format = it.format

    format?.run {
        val keys = DataHelper.getMapForKeysTobeReplaced(this)
        if (keys.isNotEmpty()) {
            // first entry that has a key, paired with its placeholder
            val spanKey = keys.firstNotNullOf { entry ->
                entry.key?.let { key -> key to entry.value }
            }

            // The "int" unit ignores the rest of the format and truncates toward zero, so 12.9
            // gives "12".
            if (spanKey.first == "int")
                return value.toInt().toString()

            // On the non-relative path, value is read as milliseconds and its sign is dropped. For
            // example, -7200000 becomes 7200 seconds, which the "hh" unit shows as "2".
            var finalValue = if (relativeTimeNeeded) getRelativeTime(value, spanKey.first, timeStamp)
            else getHoursMinutes((value / 1000.0).absoluteValue, spanKey.first)
            // When the placeholder text is null, the bare value is returned without the
            // surrounding format.
            spanKey.second?.let { replaceKey ->
                finalValue = format.replace(replaceKey, finalValue.toString())
            }
            return finalValue
        } else {
            return format
        }
    } ?: run {
        return value.toString()
    }
}

/**
 * Every unit truncates. An hour count above 24 switches to days: 90000 s is 25 h and gives "1".
 * Exactly 24 h stays "24", and an unknown unit gives "".
 */
fun Rule.getHoursMinutes(
    pureSeconds: Double,
    format: String
): String {
    return when (format.lowercase()) {
        "mm" -> {
            (pureSeconds / 60).toInt().toString()
        }
        "hh" -> {
            val hours = pureSeconds / 3600
            if (hours.toInt() > 24) {
                getHoursMinutes(pureSeconds, "dd")
            } else {
                hours.toInt().toString()
            }
        }

        "dd" -> {
            (pureSeconds / 86400).toInt().toString()
        }

        else -> {
            ""
        }
    }
}

/**
 * The elapsed seconds are measured from value to the given timeStamp, or to now, in either
 * direction.
 */
fun Rule.getRelativeTime(value: Double, format: String, timeStamp: Long? = null): String {

    val currentTime = if (timeStamp!=null) {
        timeStamp.updateTimeStampToMilliSecondIfRequired()
    } else {
        Clock.System.now().toEpochMilliseconds()
    }

    val diff = (currentTime - value.updateTimeStampToMilliSecondIfRequired()).absoluteValue / 1000.0

    // This check is case-sensitive, while the hh/dd/mm check below lowercases the unit first. This
    // unit formats the value itself, not the elapsed time.
    if(format == "TimeInYMWDHMS"){
        return formatDuration(value.toLong().updateTimeStampToMilliSecondIfRequired())
    }
    val valueToReturn = if (format.lowercase() in arrayOf(
            "hh",
            "dd",
            "mm"
        )
    ) {
        getHoursMinutes(diff, format)
    } else {
        // Any other unit string is passed to formatDate as a date pattern for the value.
        formatDate(value.toLong().updateTimeStampToMilliSecondIfRequired(), format)
    }
    return valueToReturn
}

/**
 * Lowercases the mapper name, so dataSet keys are expected in lowercase here.
 */
fun Rule.getViewSettingConfigsFromDataSet(mapper: String): BaseViewSettings? =
    getDataSetFor(mapper.lowercase())

// Formats a duration as days and hours or hours and minutes, e.g. "2d 5h" or "3h 20m"
fun timeInDaysHoursMinSec(input: String): String {
    val value = try {
        // The input goes through updateTimeStampToMilliSecondIfRequired and is then divided by
        // 1000 to get seconds. Zero, negative and non-numeric input all return "".
        val convertedSeconds = input.toFloat().updateTimeStampToMilliSecondIfRequired() / 1000f
        if (convertedSeconds > 0) {
            val days = (convertedSeconds / (60 * 60 * 24)).toInt()
            val hours = (convertedSeconds / (60 * 60)).toInt() % 24
            val minutes = (convertedSeconds / 60).toInt().let {
                // Anything from one second up to a minute shows as "1m", so 30 s gives "1m". If
                // the call above leaves 93784000 unchanged, the result is 93784 s, which gives "1d
                // 2h", and minutes are dropped once days appear.
                if (it == 0 && floor(convertedSeconds) > 0) 1 else it
            } % 60
            if (days == 0) {
                if (hours == 0) {
                    "${minutes}m"
                } else {
                    if (minutes == 0) {
                        "${hours}h"
                    } else {
                        "${hours}h ${minutes}m"
                    }
                }
            } else {
                if (hours == 0) {
                    "${days}d"
                } else {
                    "${days}d ${hours}h"
                }
            }
        } else ""
    } catch (e: Exception) {
        Logger.d("Exception in timeInDaysHoursMinSec ","input $input exception $e")
        ""
    }
    return value
}
