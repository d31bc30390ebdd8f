package com.caltavik.android.modules.entity.details.course;

import com.caltavik.android.modules.entity.details.ESignSharedViewModel;
import com.caltavik.android.modules.entity.details.EntityDetailsNavigator;
import com.caltavik.android.modules.entity.details.ESignBottomSheetLauncher;
import com.caltavik.android.modules.welbeTra.list.WelbeTraFragmentProvider;

import entity.ListLayoutHolder;

/**
 * Builds a new CourseFragment on every get() call from six providers, including the
 * ESignSharedViewModel factory and ESignBottomSheetLauncher.
 */
public final class CourseSectionFactory implements a50.d_2<CourseFragment> {
  private final k80.a_2<CourseFragmentViewModel.Factory> courseFragmentViewModelFactoryProvider;

  private final k80.a_2<ESignSharedViewModel.Factory> eSignSharedViewModelFactoryProvider;

  /**
   * This holds a provider of a WelbeTraFragmentProvider. get() unwraps only the outer level
   * and passes the WelbeTraFragmentProvider itself into the fragment.
   */
  private final k80.a_2<WelbeTraFragmentProvider> welbeTraFragmentProvider;

  private final k80.a_2<EntityDetailsNavigator> entityDetailsNavigatorProvider;

  private final k80.a_2<ListLayoutHolder> listLayoutHolderProvider;

  private final k80.a_2<ESignBottomSheetLauncher> eSignBottomSheetLauncherProvider;

  public CourseSectionFactory(
      k80.a_2<CourseFragmentViewModel.Factory> courseFragmentViewModelFactoryProvider,
      k80.a_2<ESignSharedViewModel.Factory> eSignSharedViewModelFactoryProvider,
      k80.a_2<WelbeTraFragmentProvider> welbeTraFragmentProvider,
      k80.a_2<EntityDetailsNavigator> entityDetailsNavigatorProvider,
      k80.a_2<ListLayoutHolder> listLayoutHolderProvider,
      k80.a_2<ESignBottomSheetLauncher> eSignBottomSheetLauncherProvider) {
    this.courseFragmentViewModelFactoryProvider = courseFragmentViewModelFactoryProvider;
    this.eSignSharedViewModelFactoryProvider = eSignSharedViewModelFactoryProvider;
    this.welbeTraFragmentProvider = welbeTraFragmentProvider;
    this.entityDetailsNavigatorProvider = entityDetailsNavigatorProvider;
    this.listLayoutHolderProvider = listLayoutHolderProvider;
    this.eSignBottomSheetLauncherProvider = eSignBottomSheetLauncherProvider;
  }

  @Override
  public CourseFragment get() {
    // Providers are resolved left to right in constructor order. If any provider throws, the
    // fragment is not created and the remaining providers are not called.
    return createInstance(courseFragmentViewModelFactoryProvider.get(), eSignSharedViewModelFactoryProvider.get(), welbeTraFragmentProvider.get(), entityDetailsNavigatorProvider.get(), listLayoutHolderProvider.get(), eSignBottomSheetLauncherProvider.get());
  }

  public static CourseSectionFactory create(
      k80.a_2<CourseFragmentViewModel.Factory> courseFragmentViewModelFactoryProvider,
      k80.a_2<ESignSharedViewModel.Factory> eSignSharedViewModelFactoryProvider,
      k80.a_2<WelbeTraFragmentProvider> welbeTraFragmentProvider,
      k80.a_2<EntityDetailsNavigator> entityDetailsNavigatorProvider,
      k80.a_2<ListLayoutHolder> listLayoutHolderProvider,
      k80.a_2<ESignBottomSheetLauncher> eSignBottomSheetLauncherProvider) {
    return new CourseSectionFactory(courseFragmentViewModelFactoryProvider, eSignSharedViewModelFactoryProvider, welbeTraFragmentProvider, entityDetailsNavigatorProvider, listLayoutHolderProvider, eSignBottomSheetLauncherProvider);
  }

  /**
   * The argument order matches the CourseFragment constructor. All six types are distinct, so
   * swapping two arguments is a compile error rather than a silent mix-up.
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
