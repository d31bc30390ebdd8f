/*
 * Holds two menu resource ids as constants; instances cannot be made.
 */
package com.caltavik.profile;

public final class R$menu {
    public static final int menu_profile_fragment = 2131623941;
    public static final int send_feedback = 2131623946;

    private R$menu() {
    }
}
