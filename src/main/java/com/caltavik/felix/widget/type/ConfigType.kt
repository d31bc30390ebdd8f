package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.EnumType


/**
 * The type of the config.
 */
enum class ConfigType(
  /**
   * @return the raw value of the enum
   */
  val rawValue: String
) {
  /**
   * The config value is of type string.
   */
  TEXT("TEXT"),
  /**
   * The config value is of type boolean.
   */
  BOOL("BOOL"),
  /**
   * Unknown value is added for forward compatibility. This is the value you will get when the
   * backend returns a new ConfigType value that is not yet included in this version of the SDK.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * UNKNOWN__ is left out here and in knownValues.
     */
    val type: EnumType = EnumType(
          "ConfigType",
          listOf("TEXT", "BOOL")
        )

    fun knownValues(): Array<ConfigType> = arrayOf(
          TEXT,
          BOOL
        )

    /**
     * Falls back to UNKNOWN__ instead of throwing when rawValue matches neither TEXT nor BOOL.
     */
    fun safeValueOf(rawValue: String): ConfigType = ConfigType.values().find { it.rawValue ==
        rawValue } ?: UNKNOWN__
  }
}
