/*
 * Builds CourseFragment instances for Dagger from six dependencies. The constructor or the static
 * create method stores six javax.inject Providers. Each get() call resolves all six once and
 * passes the results to createInstance, which constructs a new CourseFragment with them in the
 * same order. Two of the dependencies are view model factories, one for the course view model and
 * one for an e-sign shared view model, and one is a WelbeTraFragmentProvider handed to the
 * fragment as is.
 */
package com.caltavik.android.modules.entity.details.course;

import com.caltavik.android.modules.entity.details.ESignSharedViewModel;
import com.caltavik.android.modules.entity.details.EntityDetailsNavigator;
import com.caltavik.android.modules.entity.details.ESignBottomSheetLauncher;
import com.caltavik.android.modules.welbeTra.list.WelbeTraFragmentProvider;

import entity.ListLayoutHolder;

public final class CourseSectionFactory implements dagger.internal.Factory<CourseFragment> {
  /**
   * CourseViewModelFactory.create returns a Provider of exactly this type, so its result can be
   * passed here.
   */
  private final javax.inject.Provider<CourseFragmentViewModel.Factory> courseFragmentViewModelFactoryProvider;

  /**
   * The e-sign view model factory and the e-sign bottom sheet launcher arrive as separate
   * providers, so each is resolved on its own in every get().
   */
  private final javax.inject.Provider<ESignSharedViewModel.Factory> eSignSharedViewModelFactoryProvider;

  /**
   * This holds a provider of a WelbeTraFragmentProvider. get() unwraps only the outer level
   * and passes the WelbeTraFragmentProvider itself into the fragment.
   */
  private final javax.inject.Provider<WelbeTraFragmentProvider> welbeTraFragmentProvider;

  private final javax.inject.Provider<EntityDetailsNavigator> entityDetailsNavigatorProvider;

  private final javax.inject.Provider<ListLayoutHolder> listLayoutHolderProvider;

  private final javax.inject.Provider<ESignBottomSheetLauncher> eSignBottomSheetLauncherProvider;

  public CourseSectionFactory(
      javax.inject.Provider<CourseFragmentViewModel.Factory> courseFragmentViewModelFactoryProvider,
      javax.inject.Provider<ESignSharedViewModel.Factory> eSignSharedViewModelFactoryProvider,
      javax.inject.Provider<WelbeTraFragmentProvider> welbeTraFragmentProvider,
      javax.inject.Provider<EntityDetailsNavigator> entityDetailsNavigatorProvider,
      javax.inject.Provider<ListLayoutHolder> listLayoutHolderProvider,
      javax.inject.Provider<ESignBottomSheetLauncher> eSignBottomSheetLauncherProvider) {
    this.courseFragmentViewModelFactoryProvider = courseFragmentViewModelFactoryProvider;
    this.eSignSharedViewModelFactoryProvider = eSignSharedViewModelFactoryProvider;
    this.welbeTraFragmentProvider = welbeTraFragmentProvider;
    this.entityDetailsNavigatorProvider = entityDetailsNavigatorProvider;
    this.listLayoutHolderProvider = listLayoutHolderProvider;
    this.eSignBottomSheetLauncherProvider = eSignBottomSheetLauncherProvider;
  }

  @Override
  public CourseFragment get() {
    // Resolves the six providers left to right, once each, and builds a new fragment. Nothing is
    // cached in this class, so repeated calls return distinct fragments.
    return createInstance(courseFragmentViewModelFactoryProvider.get(), eSignSharedViewModelFactoryProvider.get(), welbeTraFragmentProvider.get(), entityDetailsNavigatorProvider.get(), listLayoutHolderProvider.get(), eSignBottomSheetLauncherProvider.get());
  }

  /**
   * Static counterpart to the constructor. All six Provider types differ, so swapping two
   * arguments fails to compile.
   */
  public static CourseSectionFactory create(
      javax.inject.Provider<CourseFragmentViewModel.Factory> courseFragmentViewModelFactoryProvider,
      javax.inject.Provider<ESignSharedViewModel.Factory> eSignSharedViewModelFactoryProvider,
      javax.inject.Provider<WelbeTraFragmentProvider> welbeTraFragmentProvider,
      javax.inject.Provider<EntityDetailsNavigator> entityDetailsNavigatorProvider,
      javax.inject.Provider<ListLayoutHolder> listLayoutHolderProvider,
      javax.inject.Provider<ESignBottomSheetLauncher> eSignBottomSheetLauncherProvider) {
    return new CourseSectionFactory(courseFragmentViewModelFactoryProvider, eSignSharedViewModelFactoryProvider, welbeTraFragmentProvider, entityDetailsNavigatorProvider, listLayoutHolderProvider, eSignBottomSheetLauncherProvider);
  }

  /**
   * The parameter order matches the CourseFragment constructor. A new dependency needs matching
   * additions to the fields, the constructor, create, get() and this method, all in the same
   * position.
   */
  public static CourseFragment createInstance(
      CourseFragmentViewModel.Factory courseFragmentViewModelFactory,
      ESignSharedViewModel.Factory eSignSharedViewModelFactory,
      WelbeTraFragmentProvider welbeTraFragmentProvider,
      EntityDetailsNavigator entityDetailsNavigator, ListLayoutHolder listLayoutHolder,
      ESignBottomSheetLauncher eSignBottomSheetLauncher) {
    return new CourseFragment(courseFragmentViewModelFactory, eSignSharedViewModelFactory, welbeTraFragmentProvider, entityDetailsNavigator, listLayoutHolder, eSignBottomSheetLauncher);
  }
}
