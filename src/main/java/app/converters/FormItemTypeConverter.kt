/*
 * One-way Room converter that turns a stored integer into a FormItemType through
 * FormItemType.from.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.database.enums.FormItemType

public class FormItemTypeConverter {
    @TypeConverter
    public fun toFormItemType(value:Int):FormItemType{
        return FormItemType.from(value)
    }
}
