package com.caltavik.android.modules.files;

import a50.d_2;

import k80.a_2;

/**
 * Needs only the view model factory, unlike the other file fragments, which also take a
 * downloader, session store, navigation and prefs.
 */
public final class FilesFragmentFactory implements d_2<FilesFragment> {
  private final a_2<BaseFileFragmentViewModel.Factory> viewModelFactoryProvider;

  public FilesFragmentFactory(
      a_2<BaseFileFragmentViewModel.Factory> viewModelFactoryProvider) {

    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static FilesFragmentFactory create(
      a_2<BaseFileFragmentViewModel.Factory> viewModelFactoryProvider) {
    return new FilesFragmentFactory(viewModelFactoryProvider);
  }

  public static FilesFragment newInstance(BaseFileFragmentViewModel.Factory viewModelFactoryProvider) {
    return new FilesFragment(viewModelFactoryProvider);
  }

  @Override
  public FilesFragment get() {
    // Returns a new FilesFragment on every call.
    FilesFragment instance = newInstance(viewModelFactoryProvider.get());

    return instance;
  }
}
