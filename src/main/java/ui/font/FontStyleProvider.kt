/*
 * Builds Compose TextStyles from a TextFont description, using Open Sans downloaded through the
 * Google Fonts provider. Four weight and style variants are set up once per instance in init, and
 * createFont picks one by family name, then resolves color, size and alignment, each with a
 * fallback when missing.
 */
package ui.font

import androidx.compose.ui.text.googlefonts.GoogleFont
import androidx.compose.ui.text.googlefonts.Font
import app.dashboard.fonts.FontFactory
import com.caltavik.core.ui.R
import com.caltavik.felix.widget.beans.dashboard.TextFont
import ralvolor.ColorUtils
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle

class FontStyleProvider : FontFactory {

    /**
     * Font requests go through the Google Play services font provider, checked against the
     * certificate array resource.
     */
    private val googleFontsRequest = GoogleFont.Provider(
        "com.google.android.gms.fonts",
        "com.google.android.gms",
        R.array.com_google_android_gms_fonts_certs
    )

    private val openSansFamily = GoogleFont("Open Sans")

    private val regularFamily: FontFamily
    private val semiBoldFamily: FontFamily
    private val lightFamily: FontFamily
    private val lightItalicFamily: FontFamily

    /**
     * All four families are built here, so createFont only selects among them and creates none per
     * call.
     */
    init {
        regularFamily = FontFamily(
            Font(
                openSansFamily,
                googleFontsRequest
            )
        )

        semiBoldFamily = FontFamily(
            Font(
                openSansFamily,
                googleFontsRequest,
                FontWeight.SemiBold
            )
        )

        lightFamily = FontFamily(
            Font(
                openSansFamily,
                googleFontsRequest,
                FontWeight.Light
            )
        )

        lightItalicFamily = FontFamily(
            Font(
                openSansFamily,
                googleFontsRequest,
                FontWeight.Light,
                FontStyle.Italic
            )
        )
    }

    override fun createFont(
        font: TextFont?,
        style: Int
    ): TextStyle {

        // Null or unknown family names fall back to regular; for example "OpenSans-Bold" gets
        // regularFamily.
        val fontFamily = when (font?.family) {
            "OpenSans-Regular" -> regularFamily
            "OpenSans-SemiBold" -> semiBoldFamily
            "OpenSans-Light" -> lightFamily
            "OpenSans-LightItalic" -> lightItalicFamily
            else -> regularFamily
        }

        val color = font?.color
        // With no color given, Color.Black is used and nothing is parsed.
        val fontColor = if (color != null) {
            ColorUtils.parseColor(color)
        } else {
            Color.Black
        }

        val size = font?.size
        // For example, size 16 gives 16.sp, while a null font or size gives defaultFontSize.
        val fontSize = if (size != null) {
            size.sp
        } else {
            defaultFontSize
        }

        // style is compared with each TextAlign's hashCode; when none is equal the alignment is
        // Unspecified.
        val textAlign = TextAlign.values().firstOrNull { it.hashCode() == style } ?: TextAlign.Unspecified

        return TextStyle(
            color = fontColor,
            fontSize = fontSize,
            fontFamily = fontFamily,
            textAlign = textAlign,
        )
    }

    companion object {
        /**
         * 12 sp, shared by all instances, is the size used when the font gives none.
         */
        private val defaultFontSize = 12.sp
    }

}
