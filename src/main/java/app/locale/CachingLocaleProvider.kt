package app.locale

import android.os.LocaleList
import app.concurrent.LockProvider
import java.util.ArrayList
import java.util.Locale

/**
 * Implementation of [LocaleProvider] that saves the language list from the previous call, and if
 * the underlying [LocaleList] hasn't changed, simply returns the previous value.
 *
 * Changes are detected by reference equality on the list returned by [LocaleList.getDefault].
 */
class CachingLocaleProvider : LocaleProvider {

    private val lock = LockProvider.createLock()
    private var cachedPlatformList: LocaleList? = null
    private var cachedLocales: LocaleSnapshot? = null

    override fun getLocales(): LocaleSnapshot {
        // This read happens outside the lock. Only the reference comparison below decides whether
        // the cached snapshot is reused.
        val platformList = LocaleList.getDefault()
        synchronized(lock) {
            val localList = cachedLocales
            // Rebuild when the platform returns a different list object or nothing is cached yet.
            // A new list with equal contents still triggers a rebuild.
            if (platformList !== cachedPlatformList || localList == null) {
                val newTagList = ArrayList<LocaleTag>(platformList.size())
                for (i in 0 until platformList.size()) {
                    val wrappedPlatformLocale = JavaLocaleAdapter(platformList[i])
                    newTagList.add(LocaleTag(wrappedPlatformLocale))
                }
                val cached = LocaleSnapshot(newTagList)
                // Both fields are set under the lock, so a snapshot is never paired with a list it
                // was not built from.
                cachedPlatformList = platformList
                cachedLocales = cached
                return cached
            }
            return localList
        }
    }

    override fun fromLanguageTag(languageTag: String): PlatformLocale = JavaLocaleAdapter(Locale.forLanguageTag(languageTag))
}
