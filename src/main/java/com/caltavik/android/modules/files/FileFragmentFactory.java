/*
 * Produces FavoriteFilesFragment instances from five stored providers. create() stores them
 * without resolving them, which defers building the dependencies until get(). get() then resolves
 * each provider in field order and passes the results through newInstance() into the fragment
 * constructor.
 */
package com.caltavik.android.modules.files;

import dagger.internal.Factory;

import app.files.FilesNavigation;
import app.session.AppSessionStore;
import app.session.DirectoryPrefs;

import downloader.MTDownloader;

import javax.inject.Provider;

/**
 * Builds a new FavoriteFilesFragment on every get(). Its constructor takes the same five dependency types,
 * in the same order, as AllFilesFragment and FileListFragment.
 */
public final class FileFragmentFactory implements Factory<FavoriteFilesFragment> {
  /**
   * Supplies the MTDownloader, which is the first argument.
   */
  private final Provider<MTDownloader> userProvider;

  private final Provider<BaseFileFragmentViewModel.Factory> viewModelFactoryProvider;

  /**
   * Supplies the AppSessionStore, which is the third argument.
   */
  private final Provider<AppSessionStore> fileProvider;

  /**
   * Supplies the FilesNavigation, which is the fourth argument.
   */
  private final Provider<FilesNavigation> resourceProvider;

  /**
   * Supplies the DirectoryPrefs, which is the fifth argument.
   */
  private final Provider<DirectoryPrefs> trackerProvider;

  public FileFragmentFactory(Provider<MTDownloader> userProvider,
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
   * Returns a new factory on each call, with the providers in the same order as the constructor.
   */
  public static FileFragmentFactory create(Provider<MTDownloader> userProvider,
                                           Provider<BaseFileFragmentViewModel.Factory> viewModelFactoryProvider,
                                           Provider<AppSessionStore> fileProvider,
                                           Provider<FilesNavigation> resourceProvider,
                                           Provider<DirectoryPrefs> trackerProvider) {
    return new FileFragmentFactory(userProvider, viewModelFactoryProvider, fileProvider, resourceProvider, trackerProvider);
  }

  /**
   * Builds the fragment from resolved values. The parameter names are left over from the
   * providers, and position alone decides which constructor slot each value fills.
   */
  public static FavoriteFilesFragment newInstance(MTDownloader userProvider,
                                         BaseFileFragmentViewModel.Factory viewModelFactoryProvider,
                                         AppSessionStore fileProvider, FilesNavigation resourceProvider,
                                         DirectoryPrefs trackerProvider) {
    return new FavoriteFilesFragment(userProvider, viewModelFactoryProvider, fileProvider, resourceProvider, trackerProvider);
  }

  @Override
  public FavoriteFilesFragment get() {
    // Each call asks all five providers once and returns a new FavoriteFilesFragment. The factory
    // keeps no fragment between calls.
    FavoriteFilesFragment instance = newInstance(userProvider.get(), viewModelFactoryProvider.get(), fileProvider.get(), resourceProvider.get(), trackerProvider.get());

    return instance;
  }
}
