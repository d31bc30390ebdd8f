package ui.font

import androidx.compose.ui.text.googlefonts.GoogleFont
import a2.e_2
import app.dashboard.fonts.FontFactory
import com.caltavik.core.ui.R
import com.caltavik.felix.widget.beans.dashboard.TextFont
import ralvolor.ColorUtils
import androidx.compose.ui.text.style.TextAlign
import n2.s_2
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.graphics.Color
import ui.typeface.d0_2
import ui.typeface.m_2
import ui.typeface.o_2
import ui.typeface.y_2

class FontStyleProvider : FontFactory {

    /**
     * Provider authority, package and certificate array for downloadable fonts from Google Play
     * services.
     */
    private val googleFontsRequest = GoogleFont.a_2(
        "com.google.android.gms.fonts",
        "com.google.android.gms",
        R.array.com_google_android_gms_fonts_certs
    )

    private val openSansFamily = GoogleFont("Open Sans")

    private val regularFamily: m_2
    private val semiBoldFamily: m_2
    private val lightFamily: m_2
    private val lightItalicFamily: m_2

    /**
     * The four families are built once per provider, so every createFont call reuses them.
     */
    init {
        regularFamily = o_2.b(
            e_2.a(
                openSansFamily,
                googleFontsRequest
            )
        )

        semiBoldFamily = o_2.b(
            e_2.a(
                openSansFamily,
                googleFontsRequest,
                d0_2.b.e()
            )
        )

        lightFamily = o_2.b(
            e_2.a(
                openSansFamily,
                googleFontsRequest,
                d0_2.b.b()
            )
        )

        lightItalicFamily = o_2.b(
            e_2.a(
                openSansFamily,
                googleFontsRequest,
                d0_2.b.b(),
                y_2.b.a()
            )
        )
    }

    override fun createFont(
        font: TextFont?,
        style: Int
    ): TextStyle {

        // Names must match exactly; a null font, null family or unknown name falls back to the
        // regular family.
        val fontFamily = when (font?.family) {
            "OpenSans-Regular" -> regularFamily
            "OpenSans-SemiBold" -> semiBoldFamily
            "OpenSans-Light" -> lightFamily
            "OpenSans-LightItalic" -> lightItalicFamily
            else -> regularFamily
        }

        val color = font?.color
        // With no color given, h0_2.b.a() is used and nothing is parsed.
        val fontColor = if (color != null) {
            ColorUtils.parseColor(color)
        } else {
            Color.b.a()
        }

        val size = font?.size
        val fontSize = if (size != null) {
            s_2.c(size)
        } else {
            // With no size given, the shared default of 12 is used.
            defaultFontSize
        }

        // Alignment comes only from style, never from font.
        val textAlign = TextAlign.g(style)

        return TextStyle(
            color = fontColor,
            fontSize = fontSize,
            fontFamily = fontFamily,
            textAlign = textAlign,
        )
    }

    companion object {
        @JvmField
        val fontFlags = GoogleFont.c or GoogleFont.a_2.e

        private val defaultFontSize = s_2.d(12)
    }

}
