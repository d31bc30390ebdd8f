/*
 * Supplies MultiRegionSupportHelper instances built from an RxSharedPreferences: get() resolves
 * the single provider and passes it to newInstance(), which calls the helper constructor.
 */
package com.caltavik.android.modules.webview;

import dagger.internal.Factory;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import javax.inject.Provider;

public final class WebviewScriptProvider implements Factory<MultiRegionSupportHelper> {
   private final Provider<RxSharedPreferences> provider;

   public WebviewScriptProvider(Provider<RxSharedPreferences> provider) {
      this.provider = provider;
   }

   public static WebviewScriptProvider create(Provider<RxSharedPreferences> provider) {
      return new WebviewScriptProvider(provider);
   }

   public static MultiRegionSupportHelper newInstance(RxSharedPreferences sharedPreferences) {
      return new MultiRegionSupportHelper(sharedPreferences);
   }

   @Override
   public MultiRegionSupportHelper get() {
      // Each call builds a new helper, but whether the preferences object is shared depends on how
      // its provider is bound.
      return newInstance(this.provider.get());
   }
}
