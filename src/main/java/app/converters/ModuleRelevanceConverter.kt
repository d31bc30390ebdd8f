/*
 * Room converter that keeps ModuleRelevance nullable both ways: null stays null, and any other
 * stored text must be an exact constant name for valueOf.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.felix.beans.enums.ModuleRelevance

class ModuleRelevanceConverter {
  @TypeConverter
  fun parseModuleRelevance(original: String?): ModuleRelevance? {
    return original?.let { ModuleRelevance.valueOf(it) }
  }

  @TypeConverter
  fun formatModuleRelevance(moduleRelevance: ModuleRelevance?): String? {
    return moduleRelevance?.name
  }
}
