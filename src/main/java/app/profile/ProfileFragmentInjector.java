/*
 * Member injector for ProfileFragment: each static method writes one dependency straight into a
 * field of the fragment, setUser into userContext and setSettings into whiteLabelConfigProvider.
 */
package app.profile;

import com.caltavik.android.modules.profile.view.ProfileFragment;

import app.session.AppSessionStore;

import app.session.HelpConfig;

public final class ProfileFragmentInjector {
    public static void setUser(ProfileFragment profileFragment, AppSessionStore appSessionStore) {
        profileFragment.userContext = appSessionStore;
    }

    public static void setSettings(ProfileFragment profileFragment, HelpConfig helpConfig) {
        profileFragment.whiteLabelConfigProvider = helpConfig;
    }
}
