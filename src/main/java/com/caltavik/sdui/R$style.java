/*
 * Holds the sdui module's style and theme resource identifiers as int constants, for Android
 * dialog and theme calls that take a style id. The values are distinct and rise in declaration
 * order, and they are copied into their readers at compile time.
 */
package com.caltavik.sdui;

public final class R$style {
    public static final int BaseTransparentBottomSheetDialog = 2132017431;
    public static final int TransparentBottomSheet = 2132017980;
    public static final int TransparentEdgeToEdgeDisabledBottomSheetDialog = 2132017981;
    public static final int TransparentEdgeToEdgeDisabledBottomSheetTheme = 2132017982;
    public static final int TransparentEdgeToEdgeEnabledBottomSheetDialog = 2132017983;
    public static final int TransparentEdgeToEdgeEnabledBottomSheetTheme = 2132017984;

    /**
     * The private constructor keeps outside code from creating an instance of the constant holder.
     */
    private R$style() {
    }
}
