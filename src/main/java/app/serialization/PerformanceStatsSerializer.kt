/*
 * Converts PerformanceStats to and from JSON with Gson so a Preference can store it as a string;
 * malformed JSON makes Gson throw.
 */
package app.serialization

import com.google.gson.Gson
import com.caltavik.android.vos.entity.PerformanceStats
import com.f2prateek.rx.preferences2.Preference

class PerformanceStatsSerializer constructor(private val gson: Gson) : Preference.Converter<PerformanceStats> {
    override fun deserialize(serialized: String): PerformanceStats = gson.fromJson(serialized, PerformanceStats::class.java)
    override fun serialize(value: PerformanceStats): String = gson.toJson(value)
}
