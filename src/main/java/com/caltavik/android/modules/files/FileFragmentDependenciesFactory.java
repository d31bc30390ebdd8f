package com.caltavik.android.modules.files;

import a50.d_2;

import app.files.FilesNavigation;
import app.session.AppSessionStore;
import app.session.DirectoryPrefs;

import downloader.FileDownloader;

import k80.a_2;

/**
 * Despite its name, this builds AllFilesFragment. It takes the same five dependencies in the same
 * order as FileFragmentFactory and FileListFragmentDependenciesFactory, so a change to one
 * fragment's constructor must be mirrored in its factory.
 */
public final class FileFragmentDependenciesFactory implements d_2<AllFilesFragment> {
  /**
   * Field names do not follow the held types: userProvider holds a FileDownloader, fileProvider an
   * AppSessionStore, resourceProvider a FilesNavigation and trackerProvider a DirectoryPrefs.
   */
  private final a_2<FileDownloader> userProvider;

  private final a_2<BaseFileFragmentViewModel.Factory> viewModelFactoryProvider;

  private final a_2<AppSessionStore> fileProvider;

  private final a_2<FilesNavigation> resourceProvider;

  private final a_2<DirectoryPrefs> trackerProvider;

  public FileFragmentDependenciesFactory(a_2<FileDownloader> userProvider,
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

  public static FileFragmentDependenciesFactory create(a_2<FileDownloader> userProvider,
                                                       a_2<BaseFileFragmentViewModel.Factory> viewModelFactoryProvider,
                                                       a_2<AppSessionStore> fileProvider,
                                                       a_2<FilesNavigation> resourceProvider,
                                                       a_2<DirectoryPrefs> trackerProvider) {
    return new FileFragmentDependenciesFactory(userProvider, viewModelFactoryProvider, fileProvider, resourceProvider, trackerProvider);
  }

  public static AllFilesFragment newInstance(FileDownloader userProvider,
                                             BaseFileFragmentViewModel.Factory viewModelFactoryProvider,
                                             AppSessionStore fileProvider, FilesNavigation resourceProvider,
                                             DirectoryPrefs trackerProvider) {
    return new AllFilesFragment(userProvider, viewModelFactoryProvider, fileProvider, resourceProvider, trackerProvider);
  }

  @Override
  public AllFilesFragment get() {
    // One new fragment per call; the providers are queried left to right.
    AllFilesFragment instance = newInstance(userProvider.get(), viewModelFactoryProvider.get(), fileProvider.get(), resourceProvider.get(), trackerProvider.get());

    return instance;
  }
}
