package app.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import java.util.Date

@ProvidedTypeConverter
class EpochDateConverter {
    // Values up to the threshold are taken as epoch seconds, larger ones as epoch millis.
    @TypeConverter
    fun toDate(epochMillis: Long?): Date? {
        return when {
            epochMillis != null && epochMillis != 0L -> {
                if (epochMillis <= BEFORE_EPOCH_SECONDS)
                    Date(epochMillis.times(1000))
                else
                    Date(epochMillis)
            }
            else -> null
        }
    }

    @TypeConverter
    fun toEpochMillis(date: Date?): Long? = date?.time

    companion object {
        const val BEFORE_EPOCH_SECONDS = 20000000000L
    }
}
