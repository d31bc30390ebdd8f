/*
 * Supplies EmailTaskEditorFragment instances to Dagger. Four providers are stored at construction.
 * Each get call asks all four for a value in field order and passes the values to newInstance,
 * which forwards them to the fragment constructor in the same positions. Nothing is cached between
 * calls, so every get yields a new fragment.
 */
package com.caltavik.android.modules.mission.emailandtask;

import app.session.AppSessionStore;

import app.util2.ResourceProvider;

import attachment.AttachmentNavigation;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EmailTaskEditorFragmentFactory implements Factory<EmailTaskEditorFragment> {
  private final Provider<EmailTaskEditorViewModel.Factory> viewModelProvider;

  /**
   * Supplies the AppSessionStore, which becomes the fragment's second constructor argument.
   */
  private final Provider<AppSessionStore> dataProvider;

  /**
   * Supplies the AttachmentNavigation, which becomes the third constructor argument.
   */
  private final Provider<AttachmentNavigation> repositoryProvider;

  /**
   * Supplies the ResourceProvider, which becomes the fourth constructor argument.
   */
  private final Provider<ResourceProvider> trackerProvider;

  public EmailTaskEditorFragmentFactory(
      Provider<EmailTaskEditorViewModel.Factory> viewModelProvider,
      Provider<AppSessionStore> dataProvider, Provider<AttachmentNavigation> repositoryProvider,
      Provider<ResourceProvider> trackerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.dataProvider = dataProvider;
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  public static EmailTaskEditorFragmentFactory create(
      Provider<EmailTaskEditorViewModel.Factory> viewModelProvider,
      Provider<AppSessionStore> dataProvider, Provider<AttachmentNavigation> repositoryProvider,
      Provider<ResourceProvider> trackerProvider) {
    return new EmailTaskEditorFragmentFactory(viewModelProvider, dataProvider, repositoryProvider, trackerProvider);
  }

  /**
   * Keeps the fragment constructor's argument order. The parameter names here do not describe the
   * values they carry, so match each slot by type when the constructor changes.
   */
  public static EmailTaskEditorFragment newInstance(
      EmailTaskEditorViewModel.Factory viewModel, AppSessionStore data,
      AttachmentNavigation repository, ResourceProvider tracker) {
    return new EmailTaskEditorFragment(viewModel, data, repository, tracker);
  }

  @Override
  public EmailTaskEditorFragment get() {
    return newInstance(viewModelProvider.get(), dataProvider.get(), repositoryProvider.get(), trackerProvider.get());
  }
}
