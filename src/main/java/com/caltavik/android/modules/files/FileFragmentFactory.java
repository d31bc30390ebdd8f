package com.caltavik.android.modules.files;

import a50.d_2;

import app.files.FilesNavigation;
import app.session.AppSessionStore;
import app.session.DirectoryPrefs;

import downloader.FileDownloader;

import k80.a_2;

/**
 * Builds a new FileFragment on every get(). Its constructor takes the same five dependency types,
 * in the same order, as AllFilesFragment and FileListFragment.
 */
public final class FileFragmentFactory implements d_2<FileFragment> {
  /**
   * Field names do not match the held types: userProvider holds a FileDownloader and
   * trackerProvider a DirectoryPrefs.
   */
  private final a_2<FileDownloader> userProvider;

  private final a_2<BaseFileFragmentViewModel.Factory> viewModelFactoryProvider;

  private final a_2<AppSessionStore> fileProvider;

  private final a_2<FilesNavigation> resourceProvider;

  private final a_2<DirectoryPrefs> trackerProvider;

  public FileFragmentFactory(a_2<FileDownloader> userProvider,
                             a_2<BaseFileFragmentViewModel.Factory> viewModelFactoryProvider,
                             a_2<AppSessionStore> fileProvider,
                             a_2<FilesNavigation> resourceProvider,
                             a_2<DirectoryPrefs> trackerProvider) {

    this.userProvider = userProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fileProvider = fileProvider;
    this.resourceProvider = resourceProvider;
    this.trackerProvider = trackerProvider;
  }

  public static FileFragmentFactory create(a_2<FileDownloader> userProvider,
                                           a_2<BaseFileFragmentViewModel.Factory> viewModelFactoryProvider,
                                           a_2<AppSessionStore> fileProvider,
                                           a_2<FilesNavigation> resourceProvider,
                                           a_2<DirectoryPrefs> trackerProvider) {
    return new FileFragmentFactory(userProvider, viewModelFactoryProvider, fileProvider, resourceProvider, trackerProvider);
  }

  /**
   * The parameters carry provider names but hold plain instances; only their types and order
   * matter.
   */
  public static FileFragment newInstance(FileDownloader userProvider,
                                         BaseFileFragmentViewModel.Factory viewModelFactoryProvider,
                                         AppSessionStore fileProvider, FilesNavigation resourceProvider,
                                         DirectoryPrefs trackerProvider) {
    return new FileFragment(userProvider, viewModelFactoryProvider, fileProvider, resourceProvider, trackerProvider);
  }

  @Override
  public FileFragment get() {
    // The providers are queried left to right on each call.
    FileFragment instance = newInstance(userProvider.get(), viewModelFactoryProvider.get(), fileProvider.get(), resourceProvider.get(), trackerProvider.get());

    return instance;
  }
}
