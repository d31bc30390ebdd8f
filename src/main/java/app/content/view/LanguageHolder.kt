/*
 * Holds a mutable language name, empty at start and after clearLanguageName.
 */
package app.content.view

class LanguageHolder {
    var languageName = ""

    fun clearLanguageName() {
        languageName = ""
    }
}
