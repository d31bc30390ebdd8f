/*
 * Int identifiers for three string resources, held as constants in a class that cannot be
 * instantiated.
 */
package com.caltavik.android.datasource;

public final class R$string {
    public static final int question_title = 2131952957;

    public static final int survey_title = 2131953327;

    public static final int topic_title = 2131953418;

    private R$string() {
    }
}
