package ui.typeface

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily

/** The loaded platform typeface as a Compose font family. */
fun Typeface.toFontFamily(): FontFamily = FontFamily(this)
