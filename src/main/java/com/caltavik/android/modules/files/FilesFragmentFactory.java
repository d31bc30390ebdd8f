/*
 * Builds a FilesFragment from a single provider of BaseFileFragmentViewModel.Factory. get()
 * resolves that provider when it is called and passes the value through newInstance() to the
 * fragment constructor, returning a new fragment on each call.
 */
package com.caltavik.android.modules.files;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilesFragmentFactory implements Factory<FilesFragment> {
  private final Provider<BaseFileFragmentViewModel.Factory> viewModelFactoryProvider;

  public FilesFragmentFactory(
      Provider<BaseFileFragmentViewModel.Factory> viewModelFactoryProvider) {

    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static FilesFragmentFactory create(
      Provider<BaseFileFragmentViewModel.Factory> viewModelFactoryProvider) {
    return new FilesFragmentFactory(viewModelFactoryProvider);
  }

  public static FilesFragment newInstance(BaseFileFragmentViewModel.Factory viewModelFactoryProvider) {
    return new FilesFragment(viewModelFactoryProvider);
  }

  @Override
  public FilesFragment get() {
    // Only the view-model factory is injected here. The fragment receives none of the downloader,
    // session, navigation or prefs dependencies.
    FilesFragment instance = newInstance(viewModelFactoryProvider.get());

    return instance;
  }
}
