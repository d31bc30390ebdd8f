/*
 * Groups attribute keys by custom view. Each int[] lists the R$attr values that one view reads, in
 * ascending order, and each Name_attr constant is that attribute's position in the array, which is
 * the index for reading its value from a TypedArray obtained with that array. Every index matches
 * its slot: HangmanCodesView_lineColor = 5 points at 2130969299, which is R$attr.lineColor.
 */
package com.caltavik.content;

public final class R$styleable {
    /**
     * Reordering or inserting an entry shifts every later position, so the EntityProgressView_*
     * index constants below must move with it.
     */
    public static final int[] EntityProgressView = new int[] {
        2130968628,
        2130968634,
        2130968636,
        2130968778,
        2130968995,
        2130969138,
        2130969381,
        2130969389,
        2130969390,
        2130969397,
        2130969509,
        2130969527,
        2130969528,
        2130969762,
        2130969777
    };

    public static final int EntityProgressView_angleOffset = 0;

    public static final int EntityProgressView_arcColor = 1;

    public static final int EntityProgressView_arcWidth = 2;

    public static final int EntityProgressView_clockwise = 3;

    public static final int EntityProgressView_enabled = 4;

    public static final int EntityProgressView_indicatorIcon = 5;

    public static final int EntityProgressView_max = 6;

    public static final int EntityProgressView_maxProgress = 7;

    public static final int EntityProgressView_maxSweepAngel = 8;

    public static final int EntityProgressView_min = 9;

    public static final int EntityProgressView_points = 10;

    public static final int EntityProgressView_progressColor = 11;

    public static final int EntityProgressView_progressWidth = 12;

    public static final int EntityProgressView_textColor = 13;

    /**
     * The last slot, 14, holds 2130969777, the value of R$attr.textSize, so the array has 15
     * entries.
     */
    public static final int EntityProgressView_textSize = 14;

    /**
     * Eight entries, from blankLineColor at 0 to lineWidth (2130969302) at 7.
     */
    public static final int[] HangmanCodesView = new int[] {
        2130968686,
        2130969190,
        2130969201,
        2130969210,
        2130969218,
        2130969299,
        2130969300,
        2130969302
    };

    public static final int HangmanCodesView_blankLineColor = 0;

    public static final int HangmanCodesView_itemHeight = 1;

    public static final int HangmanCodesView_itemRadius = 2;

    public static final int HangmanCodesView_itemSpacing = 3;

    public static final int HangmanCodesView_itemWidth = 4;

    public static final int HangmanCodesView_lineColor = 5;

    public static final int HangmanCodesView_lineHeight = 6;

    public static final int HangmanCodesView_lineWidth = 7;

    /**
     * Two entries: state (2130969655) at 0 and text (2130969723) at 1.
     */
    public static final int[] TrueFalseAnswerView = new int[] {
        2130969655,
        2130969723
    };

    public static final int TrueFalseAnswerView_state = 0;

    public static final int TrueFalseAnswerView_text = 1;

    /**
     * Private and not called anywhere in the class, so the class only holds constants.
     */
    private R$styleable() { }
}
