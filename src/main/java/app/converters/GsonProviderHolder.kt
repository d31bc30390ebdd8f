/*
 * Holds a private reference to the shared Gson instance, fetched lazily from GsonProvider.
 */
package app.converters

import app.json.GsonProvider
import com.google.gson.Gson

class GsonProviderHolder {
    private val gson: Gson by lazy {
        GsonProvider.getInstance().gson
    }
}
