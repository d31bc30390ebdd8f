package app.locale

import java.util.Locale

/**
 * Implementation of [LocaleProvider] that calls directly to [Locale.getDefault] on every call,
 * which may vary between calls.
 */
class DefaultLocaleProvider : LocaleProvider {

    override fun getLocales(): LocaleSnapshot {
        val platformLocale = Locale.getDefault()
        val wrappedDefault = JavaLocaleAdapter(platformLocale)
        // The snapshot always holds exactly one tag: the JVM default at the moment of this call.
        return LocaleSnapshot(listOf(LocaleTag(wrappedDefault)))
    }

    override fun fromLanguageTag(languageTag: String): PlatformLocale = JavaLocaleAdapter(Locale.forLanguageTag(languageTag))
}
