/*
 * Member injector that puts the given fragment map into the holder's fragmentMap field, replacing
 * any earlier value.
 */
package fragment.di;

import androidx.fragment.app.Fragment;

import java.util.Map;

import javax.inject.Provider;

public final class FragmentMapModule {
  public static void injectFragmentMap(AuthenticationHelper.FragmentMapHolder instance,
      Map<Class<? extends Fragment>, Provider<Fragment>> fragmentMap) {
    instance.fragmentMap = fragmentMap;
  }
}
