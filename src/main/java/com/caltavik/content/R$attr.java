/*
 * Lists the int identifiers of custom view attributes, one constant per attribute name.
 * R$styleable repeats these exact values inside its EntityProgressView, HangmanCodesView and
 * TrueFalseAnswerView arrays, and each of the 25 constants here appears in exactly one of those
 * arrays. A view therefore reads an attribute by its index constant there, not by the value below.
 */
package com.caltavik.content;

public final class R$attr {
    /**
     * Equals the first entry of R$styleable.EntityProgressView, which is why
     * EntityProgressView_angleOffset is 0.
     */
    public static final int angleOffset = 2130968628;

    public static final int arcColor = 2130968634;

    public static final int arcWidth = 2130968636;

    public static final int blankLineColor = 2130968686;

    public static final int clockwise = 2130968778;

    public static final int enabled = 2130968995;

    public static final int indicatorIcon = 2130969138;

    public static final int itemHeight = 2130969190;

    public static final int itemRadius = 2130969201;

    public static final int itemSpacing = 2130969210;

    public static final int itemWidth = 2130969218;

    public static final int lineColor = 2130969299;

    public static final int lineHeight = 2130969300;

    public static final int lineWidth = 2130969302;

    public static final int max = 2130969381;

    public static final int maxProgress = 2130969389;

    /**
     * Matches entry 8 of R$styleable.EntityProgressView (2130969390), the slot that
     * EntityProgressView_maxSweepAngel names.
     */
    public static final int maxSweepAngel = 2130969390;

    public static final int min = 2130969397;

    public static final int points = 2130969509;

    public static final int progressColor = 2130969527;

    public static final int progressWidth = 2130969528;

    /**
     * Shares 2130969655 with entry 0 of R$styleable.TrueFalseAnswerView; text below fills entry 1.
     */
    public static final int state = 2130969655;

    public static final int text = 2130969723;

    public static final int textColor = 2130969762;

    public static final int textSize = 2130969777;

    /**
     * Private and not called anywhere in the class, so the class only holds constants and cannot
     * be instantiated.
     */
    private R$attr() { }
}
