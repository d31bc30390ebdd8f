/*
 * Wraps a PlatformLocale and identifies it only by its language tag: equality, hashing and
 * toString all use the tag string, so wrappers of distinct locale objects with the same tag
 * compare equal.
 */
package app.locale

class LocaleTag(val platformLocale: PlatformLocale) {

    val languageTag
        get() = platformLocale.getLanguageTag()

    constructor(languageTag: String) : this(HangmanWrapper.getLocaleProvider().fromLanguageTag(languageTag))

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (other !is LocaleTag) {
            return false
        }

        if (this === other) {
            return true
        }

        return languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }

    companion object {
        /**
         * Takes the first entry of the provider's current locale list.
         */
        fun getCurrent(): LocaleTag = HangmanWrapper.getLocaleProvider().getLocales().get(0)
    }
}
