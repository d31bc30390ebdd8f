package app.serialization

import com.google.gson.Gson
import com.caltavik.android.vos.entity.PerformanceStats
import preferences.RxPreference

class PerformanceStatsSerializer constructor(private val gson: Gson) : RxPreference.Serializer<PerformanceStats> {
    /**
     * Stored as Gson JSON; malformed input makes fromJson throw instead of returning a default.
     */
    override fun deserialize(serialized: String): PerformanceStats = gson.fromJson(serialized, PerformanceStats::class.java)
    override fun serialize(value: PerformanceStats): String = gson.toJson(value)
}
