/*
 * Small helpers for HTML text: picking the first usable string and wrapping a fragment in a styled
 * page.
 */
package app.util

object HtmlUtils {

    /**
     * JvmOverloads gives Java callers overloads that omit trailing arguments. Example: (null, "
     * ", "x") returns "x", and all blank returns defaultValue.
     */
    @JvmOverloads
    fun firstNonBlank(
        first: String? = null,
        second: String? = null,
        third: String? = null,
        defaultValue: String = ""
    ) = when {
        !first.isNullOrBlank() -> first
        !second.isNullOrBlank() -> second
        !third.isNullOrBlank() -> third
        else -> defaultValue
    }

    fun buildHtml(
        body: String,
        font: String = "Open Sans",
        color: String = "#2A2E36",
        fontSize: Int = 14,
        lineHeight: Int = 20,
        letterSpacing: Int = 0
    ): String {
        // Values are interpolated unchanged and integers get a px suffix, so fontSize 14 becomes
        // font-size: 14px; body is placed as raw markup inside the div.
        val rawUrl = """<!DOCTYPE html> 
                <html>  
                <head> 
                    <meta http-equiv="content-type" content="text/html"; charset="utf-8"> 
                    <style> 
                        body { 
                            color: $color; 
                            font-family: $font; 
                            font-size: ${fontSize}px; 
                            letter-spacing: ${letterSpacing}px; 
                            line-height: ${lineHeight}px; 
                        } 
                    </style> 
                </head> 
                <body> 
                    <div>$body</div> 
                </body> 
                </html>"""
        return rawUrl
    }

}
