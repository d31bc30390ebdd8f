package com.caltavik.android.modules.webview;

import dagger.internal.Factory;

import ie.j_2;

import javax.inject.Provider;

/**
 * Builds a MultiRegionSupportHelper from a single j_2 dependency.
 */
public final class WebviewScriptProvider implements Factory<MultiRegionSupportHelper> {
   private final Provider<j_2> provider;

   public WebviewScriptProvider(Provider<j_2> provider) {
      this.provider = provider;
   }

   public static WebviewScriptProvider create(Provider<j_2> provider) {
      return new WebviewScriptProvider(provider);
   }

   /**
    * The j_2 is passed to the constructor unchanged.
    */
   public static MultiRegionSupportHelper newInstance(j_2 sharedPreferences) {
      return new MultiRegionSupportHelper(sharedPreferences);
   }

   @Override
   public MultiRegionSupportHelper get() {
      // Resolves the provider per call and returns a new helper each time.
      return newInstance(this.provider.get());
   }
}
