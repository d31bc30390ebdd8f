/*
 * Builds a FileListFragment from five providers: MTDownloader, the BaseFileFragmentViewModel
 * factory, AppSessionStore, FilesNavigation and DirectoryPrefs. The constructor and create() only
 * store the providers. get() resolves them when it is called and passes them, in that order,
 * through newInstance() to the fragment constructor.
 */
package com.caltavik.android.modules.files;

import dagger.internal.Factory;

import app.files.FilesNavigation;
import app.session.AppSessionStore;
import app.session.DirectoryPrefs;

import downloader.MTDownloader;

import javax.inject.Provider;

public final class FileListFragmentDependenciesFactory implements Factory<FileListFragment> {
  /**
   * Supplies the MTDownloader, which is passed first.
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

  public FileListFragmentDependenciesFactory(Provider<MTDownloader> userProvider,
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

  /**
   * Forwards the five providers unchanged to the constructor and returns a new factory each time.
   */
  public static FileListFragmentDependenciesFactory create(Provider<MTDownloader> userProvider,
                                                           Provider<BaseFileFragmentViewModel.Factory> viewModelFactoryProvider,
                                                           Provider<AppSessionStore> fileProvider,
                                                           Provider<FilesNavigation> resourceProvider,
                                                           Provider<DirectoryPrefs> trackerProvider) {
    return new FileListFragmentDependenciesFactory(userProvider, viewModelFactoryProvider, fileProvider, resourceProvider, trackerProvider);
  }

  /**
   * Takes values that are already resolved. Arguments are matched by position, so reordering them
   * here changes which dependency each constructor slot receives.
   */
  public static FileListFragment newInstance(MTDownloader userProvider, BaseFileFragmentViewModel.Factory viewModelFactoryProvider,
      AppSessionStore fileProvider, FilesNavigation resourceProvider, DirectoryPrefs trackerProvider) {
    return new FileListFragment(userProvider, viewModelFactoryProvider, fileProvider, resourceProvider, trackerProvider);
  }

  @Override
  public FileListFragment get() {
    // Resolves every provider once per call and builds a new FileListFragment each time.
    FileListFragment instance = newInstance(userProvider.get(), viewModelFactoryProvider.get(), fileProvider.get(), resourceProvider.get(), trackerProvider.get());

    return instance;
  }
}
