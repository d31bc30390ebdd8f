/*
 * Bundles a series id, two flags, filters and a search string; every field has a default, so
 * EntityRequest() is valid.
 */
package app.program.di

import com.caltavik.android.widgets.filter.Filter

data class EntityRequest(val seriesId: String = "", val assigned : Boolean = false, val fetchFromRemote : Boolean = false, val filters : List<Filter> = emptyList<Filter>(), val searchString : String? = null)
