/*
 * Converts CompanySetting to and from JSON with Gson so a Preference can store it as a string;
 * malformed JSON makes Gson throw.
 */
package app.serialization

import com.google.gson.Gson
import com.caltavik.android.beans.responses.login.CompanySetting
import com.f2prateek.rx.preferences2.Preference

class CompanySettingSerializer constructor(private val gson: Gson) : Preference.Converter<CompanySetting> {
    override fun deserialize(serialized: String): CompanySetting = gson.fromJson(serialized, CompanySetting::class.java)
    override fun serialize(value: CompanySetting): String = gson.toJson(value)
}
