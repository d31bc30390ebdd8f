/*
 * Fills {{name}} placeholders through three calls in order. The first collects names, the second
 * pairs each placeholder with its environment value, and the third substitutes them.
 */
package com.caltavik.felix.widget.datautils

object DataHelper {
    fun getMapForKeysTobeReplaced(input: String): Map<String?, String?> {
        val pattern = "\\{\\{(.*?)\\}\\}"
        val patternMatcher = Regex(pattern)
        val matches: Sequence<MatchResult> = patternMatcher.findAll(input)
        val matchesMap = mutableMapOf<String?, String?>()

        // "Hi {{user}}" gives user mapped to {{user}}, because group 0 is the whole match and the
        // last group is the inner text. Repeated placeholders collapse into one entry.
        matches.forEach { match ->
            val match1 = match.groups.lastOrNull()?.value
            val match2 = match.groups.firstOrNull()?.value

            matchesMap[match1] = match2
        }

        return matchesMap
    }

    fun keyValueMapVariablesInPlace(
        mapForKeysTobeReplaced: Map<String?, String?>,
        environmentMap: Map<String, Any?>
    ): Map<String?, Any?> {
        val mapVariablesInPlace = mutableMapOf<String?, Any?>()

        mapForKeysTobeReplaced.forEach { (key, value) ->
            mapVariablesInPlace[value] = environmentMap[key]
        }

        return mapVariablesInPlace
    }

    fun replaceKeysInPlace(
        input: String,
        map: Map<String?, Any?>
    ): String {
        var parsedStr = input

        // Null keys or values stay unreplaced, and a placeholder containing forAdmin becomes false
        // whatever its value.
        map.forEach { (key: String?, value: Any?) ->
            if (key != null && value != null) {
                parsedStr = if (key.contains("forAdmin"))
                    parsedStr.replace(key, "false")
                else
                    parsedStr.replace(key, value.toString())
            }
        }

        return parsedStr
    }
}
