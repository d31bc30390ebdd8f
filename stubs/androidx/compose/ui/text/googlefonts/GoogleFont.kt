// Stand-in for androidx.compose.ui.text.googlefonts (ui-text-google-fonts), which the registry here
// does not serve. Downloadable fonts can't be fetched here, so a requested Google font resolves to
// the platform default family; nothing is fetched. Only the members the app calls.
package androidx.compose.ui.text.googlefonts

import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/** A font family named as Google Fonts lists it. */
class GoogleFont(val name: String, val bestEffort: Boolean = true) {

    /** The downloadable-fonts provider: its authority, package and certificate array resource. */
    class Provider(
        val providerAuthority: String,
        val providerPackage: String,
        val certificates: Int
    )
}

/** A font of [googleFont]; here always the platform default family in the given weight and style. */
fun Font(
    googleFont: GoogleFont,
    fontProvider: GoogleFont.Provider,
    weight: FontWeight = FontWeight.W400,
    style: FontStyle = FontStyle.Normal
): androidx.compose.ui.text.font.Font =
    androidx.compose.ui.text.font.Font(DeviceFontFamilyName("sans-serif"), weight, style)
