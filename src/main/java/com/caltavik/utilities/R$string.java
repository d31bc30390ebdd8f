/*
 * Holds int ids for five string resources, named for duration and decimal-number formats; the
 * private constructor blocks instantiation.
 */
package com.caltavik.utilities;

public final class R$string {
    public static final int media_in_hour_and_min = 2131952636;
    public static final int media_in_hour_and_min_and_seconds = 2131952637;
    public static final int media_in_min = 2131952638;
    public static final int media_in_min_and_seconds = 2131952639;
    public static final int number_with_one_place_of_decimal = 2131952837;

    private R$string() {}
}
