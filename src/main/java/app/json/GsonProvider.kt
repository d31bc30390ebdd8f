/*
 * Builds one shared Gson with custom handling for ErrorResponse, LoginResponse and StopCSS values,
 * plus an exclusion strategy used when writing JSON. The companion creates the provider on the
 * first getInstance call and returns that same object afterwards, so every caller shares one
 * configured gson.
 */
package app.json

import app.network.ErrorResponseTypeAdapter
import app.util2.ExposeExclusionStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.caltavik.android.beans.responses.login.LoginResponse
import com.caltavik.android.core.beans.error.ErrorResponse
import com.caltavik.android.database.entities.content.course.StopCSS
import com.caltavik.android.database.entities.content.course.StopCssDeserializer
import com.caltavik.android.utils.adapter.LoginResponseTypeAdapter

class GsonProvider {

    companion object {
        private var provider: GsonProvider? = null

        val instance: GsonProvider @JvmName("instance") get() = getInstance()

        fun getInstance(): GsonProvider {
            if (provider == null)
                provider = GsonProvider()
            return provider!!
        }
    }

    val gson: Gson

    init {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(ErrorResponse::class.java, ErrorResponseTypeAdapter())
        gsonBuilder.registerTypeAdapter(LoginResponse::class.java, LoginResponseTypeAdapter())
        gsonBuilder.registerTypeAdapter(StopCSS::class.java, StopCssDeserializer())
        // This strategy is consulted only when serializing, never when parsing.
        gsonBuilder.addSerializationExclusionStrategy(ExposeExclusionStrategy())
        gson = gsonBuilder.create()
    }

}
