package com.caltavik.android.modules.files;

import a50.d_2;

import app.files.FilesNavigation;
import app.session.AppSessionStore;
import app.session.DirectoryPrefs;

import downloader.FileDownloader;

import k80.a_2;

/**
 * Builds FileListFragment from the same five types, in the same order, as the other file fragment
 * factories; keep their signatures in step.
 */
public final class FileListFragmentDependenciesFactory implements d_2<FileListFragment> {
  private final a_2<FileDownloader> userProvider;

  private final a_2<BaseFileFragmentViewModel.Factory> viewModelFactoryProvider;

  private final a_2<AppSessionStore> fileProvider;

  private final a_2<FilesNavigation> resourceProvider;

  private final a_2<DirectoryPrefs> trackerProvider;

  public FileListFragmentDependenciesFactory(a_2<FileDownloader> userProvider,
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

  public static FileListFragmentDependenciesFactory create(a_2<FileDownloader> userProvider,
                                                           a_2<BaseFileFragmentViewModel.Factory> viewModelFactoryProvider,
                                                           a_2<AppSessionStore> fileProvider,
                                                           a_2<FilesNavigation> resourceProvider,
                                                           a_2<DirectoryPrefs> trackerProvider) {
    return new FileListFragmentDependenciesFactory(userProvider, viewModelFactoryProvider, fileProvider, resourceProvider, trackerProvider);
  }

  /**
   * The values are plain instances despite the provider names. All types are distinct, so a
   * misordered call fails to compile.
   */
  public static FileListFragment newInstance(FileDownloader userProvider, BaseFileFragmentViewModel.Factory viewModelFactoryProvider,
      AppSessionStore fileProvider, FilesNavigation resourceProvider, DirectoryPrefs trackerProvider) {
    return new FileListFragment(userProvider, viewModelFactoryProvider, fileProvider, resourceProvider, trackerProvider);
  }

  @Override
  public FileListFragment get() {
    // Returns a new fragment on every call; the providers are queried left to right.
    FileListFragment instance = newInstance(userProvider.get(), viewModelFactoryProvider.get(), fileProvider.get(), resourceProvider.get(), trackerProvider.get());

    return instance;
  }
}
