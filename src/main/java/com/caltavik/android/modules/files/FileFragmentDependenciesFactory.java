/*
 * Builds an AllFilesFragment from five providers: MTDownloader, the BaseFileFragmentViewModel
 * factory, AppSessionStore, FilesNavigation and DirectoryPrefs. create() and the constructor only
 * store the providers. get() resolves all five when it is called, in that order, and newInstance()
 * passes them positionally to the fragment constructor.
 */
package com.caltavik.android.modules.files;

import dagger.internal.Factory;

import app.files.FilesNavigation;
import app.session.AppSessionStore;
import app.session.DirectoryPrefs;

import downloader.MTDownloader;

import javax.inject.Provider;

public final class FileFragmentDependenciesFactory implements Factory<AllFilesFragment> {
  /**
   * Supplies the MTDownloader, which is the first constructor argument.
   */
  private final Provider<MTDownloader> userProvider;

  private final Provider<BaseFileFragmentViewModel.Factory> viewModelFactoryProvider;

  /**
   * Supplies the AppSessionStore, which is passed third.
   */
  private final Provider<AppSessionStore> fileProvider;

  /**
   * Supplies the FilesNavigation, which is passed fourth.
   */
  private final Provider<FilesNavigation> resourceProvider;

  /**
   * Supplies the DirectoryPrefs, which is passed fifth.
   */
  private final Provider<DirectoryPrefs> trackerProvider;

  public FileFragmentDependenciesFactory(Provider<MTDownloader> userProvider,
                                         Provider<BaseFileFragmentViewModel.Factory> viewModelFactoryProvider,
                                         Provider<AppSessionStore> fileProvider,
                                         Provider<FilesNavigation> resourceProvider,
                                         Provider<DirectoryPrefs> trackerProvider) {

    this.userProvider = userProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fileProvider = fileProvider;
    this.resourceProvider = resourceProvider;
    this.trackerProvider = trackerProvider;
  }

  public static FileFragmentDependenciesFactory create(Provider<MTDownloader> userProvider,
                                                       Provider<BaseFileFragmentViewModel.Factory> viewModelFactoryProvider,
                                                       Provider<AppSessionStore> fileProvider,
                                                       Provider<FilesNavigation> resourceProvider,
                                                       Provider<DirectoryPrefs> trackerProvider) {
    return new FileFragmentDependenciesFactory(userProvider, viewModelFactoryProvider, fileProvider, resourceProvider, trackerProvider);
  }

  /**
   * The parameters keep the provider field names even though they receive resolved values. The
   * order of this call is what binds each value to its constructor slot.
   */
  public static AllFilesFragment newInstance(MTDownloader userProvider,
                                             BaseFileFragmentViewModel.Factory viewModelFactoryProvider,
                                             AppSessionStore fileProvider, FilesNavigation resourceProvider,
                                             DirectoryPrefs trackerProvider) {
    return new AllFilesFragment(userProvider, viewModelFactoryProvider, fileProvider, resourceProvider, trackerProvider);
  }

  @Override
  public AllFilesFragment get() {
    // One call resolves each provider once and returns a new AllFilesFragment, so two calls never
    // share a fragment instance.
    AllFilesFragment instance = newInstance(userProvider.get(), viewModelFactoryProvider.get(), fileProvider.get(), resourceProvider.get(), trackerProvider.get());

    return instance;
  }
}
